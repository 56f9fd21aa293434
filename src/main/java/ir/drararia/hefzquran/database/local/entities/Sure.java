/*
 * Holds one record of the listed fields and moves it between Android components as a Parcelable.
 * writeToParcel flattens the object into a Parcel. CREATOR rebuilds it through the protected
 * Parcel constructor, which must read the values in exactly the order they were written. Each
 * Integer field goes through a presence byte, so a null survives the round trip. The String fields
 * go through Parcel's own string methods. Apart from that, the class is a mutable holder with a
 * getter and a setter per field.
 */
package ir.drararia.hefzquran.database.local.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Sure implements Parcelable {
    private Integer s_id;
    private String s_nameFA;
    private String s_nameEN;
    private String s_nameAR;
    private String s_nameMeaning;
    private String s_comments;
    private String s_mohtava;
    private String s_revayat;
    private String s_other_names;
    private Integer s_juz;
    private Integer s_location;
    private Integer s_firstPage;
    private Integer s_lastPage;
    private Integer s_tedadAye;

    /**
     * Parameters are positional and do not follow the field or parcel order: the five Integers
     * juz, location, firstPage, lastPage and tedadAye come before mohtava, revayat and
     * other_names. Swapping two neighbouring String or Integer arguments still compiles and
     * silently stores values in the wrong fields.
     */
    public Sure(Integer s_id, String s_nameFA, String s_nameEN, String s_nameAR, String s_nameMeaning, String s_comments, Integer s_juz, Integer s_location, Integer s_firstPage, Integer s_lastPage, Integer s_tedadAye, String s_mohtava, String s_revayat, String s_other_names) {
        this.s_id = s_id;
        this.s_nameFA = s_nameFA;
        this.s_nameEN = s_nameEN;
        this.s_nameAR = s_nameAR;
        this.s_nameMeaning = s_nameMeaning;
        this.s_comments = s_comments;
        this.s_juz = s_juz;
        this.s_location = s_location;
        this.s_firstPage = s_firstPage;
        this.s_lastPage = s_lastPage;
        this.s_tedadAye = s_tedadAye;
        this.s_mohtava = s_mohtava;
        this.s_revayat = s_revayat;
        this.s_other_names = s_other_names;
    }

    /**
     * Must read in the same sequence that writeToParcel writes: id, eight strings, then five
     * Integers. Reordering either side without the other shifts every later value.
     */
    protected Sure(Parcel in) {
        // A zero presence byte means null, and no int follows it, so nothing more is consumed. Any
        // other byte means the next int is the value. For example, s_id = 114 is written as byte 1
        // then int 114. A null s_id is written as byte 0 alone.
        if (in.readByte() == 0) {
            s_id = null;
        } else {
            s_id = in.readInt();
        }
        // Strings need no presence byte because Parcel.writeString and readString carry null
        // themselves.
        s_nameFA = in.readString();
        s_nameEN = in.readString();
        s_nameAR = in.readString();
        s_nameMeaning = in.readString();
        s_comments = in.readString();
        s_mohtava = in.readString();
        s_revayat = in.readString();
        s_other_names = in.readString();
        // The remaining Integers are decoded in the order juz, location, firstPage, lastPage,
        // tedadAye, matching writeToParcel.
        if (in.readByte() == 0) {
            s_juz = null;
        } else {
            s_juz = in.readInt();
        }
        if (in.readByte() == 0) {
            s_location = null;
        } else {
            s_location = in.readInt();
        }
        if (in.readByte() == 0) {
            s_firstPage = null;
        } else {
            s_firstPage = in.readInt();
        }
        if (in.readByte() == 0) {
            s_lastPage = null;
        } else {
            s_lastPage = in.readInt();
        }
        if (in.readByte() == 0) {
            s_tedadAye = null;
        } else {
            s_tedadAye = in.readInt();
        }
    }

    /**
     * Android's unmarshalling looks up this public static field by name to recreate instances.
     * newArray only allocates a typed array of nulls of the requested size.
     */
    public static final Creator<Sure> CREATOR = new Creator<Sure>() {
        @Override
        public Sure createFromParcel(Parcel in) {
            return new Sure(in);
        }

        @Override
        public Sure[] newArray(int size) {
            return new Sure[size];
        }
    };

    public Integer getS_id() {
        return s_id;
    }

    public void setS_id(Integer s_id) {
        this.s_id = s_id;
    }

    public String getS_nameFA() {
        return s_nameFA;
    }

    public void setS_nameFA(String s_nameFA) {
        this.s_nameFA = s_nameFA;
    }

    public String getS_nameEN() {
        return s_nameEN;
    }

    public void setS_nameEN(String s_nameEN) {
        this.s_nameEN = s_nameEN;
    }

    public String getS_nameAR() {
        return s_nameAR;
    }

    public void setS_nameAR(String s_nameAR) {
        this.s_nameAR = s_nameAR;
    }

    public String getS_nameMeaning() {
        return s_nameMeaning;
    }

    public void setS_nameMeaning(String s_nameMeaning) {
        this.s_nameMeaning = s_nameMeaning;
    }

    public String getS_comments() {
        return s_comments;
    }

    public void setS_comments(String s_comments) {
        this.s_comments = s_comments;
    }

    public Integer getS_juz() {
        return s_juz;
    }

    public void setS_juz(Integer s_juz) {
        this.s_juz = s_juz;
    }

    public Integer getS_location() {
        return s_location;
    }

    public void setS_location(Integer s_location) {
        this.s_location = s_location;
    }

    public Integer getS_firstPage() {
        return s_firstPage;
    }

    public void setS_firstPage(Integer s_firstPage) {
        this.s_firstPage = s_firstPage;
    }

    public Integer getS_lastPage() {
        return s_lastPage;
    }

    public void setS_lastPage(Integer s_lastPage) {
        this.s_lastPage = s_lastPage;
    }

    public Integer getS_tedadAye() {
        return s_tedadAye;
    }

    public void setS_tedadAye(Integer s_tedadAye) {
        this.s_tedadAye = s_tedadAye;
    }

    public String getS_mohtava() {
        return s_mohtava;
    }

    public void setS_mohtava(String s_mohtava) {
        this.s_mohtava = s_mohtava;
    }

    public String getS_revayat() {
        return s_revayat;
    }

    public void setS_revayat(String s_revayat) {
        this.s_revayat = s_revayat;
    }

    public String getS_other_names() {
        return s_other_names;
    }

    public void setS_other_names(String s_other_names) {
        this.s_other_names = s_other_names;
    }

    /**
     * Zero tells the framework that the flattened contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so the output is the same whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeNullableInt(dest, this.s_id);
        dest.writeString(this.s_nameFA);
        dest.writeString(this.s_nameEN);
        dest.writeString(this.s_nameAR);
        dest.writeString(this.s_nameMeaning);
        dest.writeString(this.s_comments);
        dest.writeString(this.s_mohtava);
        dest.writeString(this.s_revayat);
        dest.writeString(this.s_other_names);
        // The Integer block is written after all strings, in the same order the Parcel constructor
        // reads it back.
        writeNullableInt(dest, this.s_juz);
        writeNullableInt(dest, this.s_location);
        writeNullableInt(dest, this.s_firstPage);
        writeNullableInt(dest, this.s_lastPage);
        writeNullableInt(dest, this.s_tedadAye);
    }

    // Writes a presence byte before the value, as the Parcel constructor expects
    private static void writeNullableInt(Parcel dest, Integer value) {
        // A null writes only the zero byte and no int, so the reader must test the byte before
        // calling readInt.
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
    }
}
