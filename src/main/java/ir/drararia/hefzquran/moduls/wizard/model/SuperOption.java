/*
 * Groups a list of options under an id and a title so the group can travel in a Parcel. The fields
 * are written as id, then title, then the typed list. Each Option in the list goes through
 * Option's own parcel methods, which carry only its text. The two-argument constructor reuses the
 * id as the title.
 */
package ir.drararia.hefzquran.moduls.wizard.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SuperOption implements Parcelable {
private String id;
private String title;
    List<Option> multiOptions;

    protected SuperOption(Parcel in) {
        // same order as writeToParcel
        id = in.readString();
        title = in.readString();
        // Each option is rebuilt with Option.CREATOR, so the restored options keep their text but
        // have null values and false flags.
        multiOptions = in.createTypedArrayList(Option.CREATOR);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMultiOptions(List<Option> options) {
        this.multiOptions = options;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public List<Option> getMultiOptions() {
        return multiOptions;
    }

    public SuperOption(String id, String title, List<Option> options) {
        this.id = id;
        this.title = title;
        this.multiOptions = options;
    }

    public SuperOption(String id, List<Option> options) {
        this(id,id, options);
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeTypedList(multiOptions);
    }

    public static final Creator<SuperOption> CREATOR = new Creator<SuperOption>() {
        @Override
        public SuperOption createFromParcel(Parcel in) {
            return new SuperOption(in);
        }

        @Override
        public SuperOption[] newArray(int size) {
            return new SuperOption[size];
        }
    };
}
