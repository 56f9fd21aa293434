/*
 * An abstract holder for a data-type string, with a source-retained StringDef that limits
 * setDataType arguments to the AUDIO, DATABASE and FONT constants; lint checks this at build time,
 * and nothing enforces it at run time.
 */
package ir.drararia.hefzquran.Adapters;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class DataType {
    public abstract String getType();

    public abstract void setDataType(@DataTypeEnum String type);

    @StringDef(
            value = {
                    DataTypeEnum.Audio,
                    DataTypeEnum.DataBase,
                    DataTypeEnum.Font
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataTypeEnum {
        String Audio = "AUDIO", DataBase = "DATABASE", Font = "FONT";
    }
}
