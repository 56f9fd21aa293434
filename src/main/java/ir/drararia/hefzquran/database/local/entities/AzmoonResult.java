/*
 * Carries one result record of counts, a double score, a level, a type, two strings and a long
 * passedMilisec, and lets Android move it between components as a Parcelable. writeToParcel and
 * the private Parcel constructor must stay mirror images, with the same fields and types in the
 * same order, after a flag byte for the nullable id. CREATOR is what the platform calls to rebuild
 * an instance through that constructor.
 */
package ir.drararia.hefzquran.database.local.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AzmoonResult implements Parcelable {


    /**
     * Boxed so it can stay null until an id is known; the parcel format carries that null through
     * its flag byte.
     */
    private Integer id;

    private String date;

    private int level;

    private String from_suraye;

    private String to_suraye;

    private double score;

    private int q_num;

    private int right_num;

    private int wrong_num;

    private int noAnswer_num;

    private long passedMilisec;

    private int type_id;


    /**
     * The primitive id autoboxes, so objects built here always have a non-null id and write flag
     * byte 1 when parcelled.
     */
    public AzmoonResult(int id, String date, int level, String from_suraye, String to_suraye, double score, int q_num, int right_num, int wrong_num, int noAnswer_num, long passedMilisec, int type_id) {
        this.id = id;
        this.date = date;
        this.level = level;
        this.from_suraye = from_suraye;
        this.to_suraye = to_suraye;
        this.score = score;
        this.q_num = q_num;
        this.right_num = right_num;
        this.wrong_num = wrong_num;
        this.noAnswer_num = noAnswer_num;
        this.passedMilisec = passedMilisec;
        this.type_id = type_id;
    }

    /**
     * Leaves id null, so parcelling writes flag byte 0 and no id int, and reading restores null.
     */
    public AzmoonResult(String date, int level, String from_suraye, String to_suraye, double score, int q_num, int right_num, int wrong_num, int noAnswer_num, long passedMilisec, int type_id) {
        this.date = date;
        this.level = level;
        this.from_suraye = from_suraye;
        this.to_suraye = to_suraye;
        this.score = score;
        this.q_num = q_num;
        this.right_num = right_num;
        this.wrong_num = wrong_num;
        this.noAnswer_num = noAnswer_num;
        this.passedMilisec = passedMilisec;
        this.type_id = type_id;
    }

    /**
     * Reads in exactly the order writeToParcel writes, since Parcel values carry no names; adding
     * or reordering a field on one side only shifts every later read onto the wrong bytes. For id
     * 7 the stream starts byte 1, int 7, then date.
     */
    private AzmoonResult(Parcel in) {
        // a leading byte marks whether an id follows
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        date = in.readString();
        level = in.readInt();
        from_suraye = in.readString();
        to_suraye = in.readString();
        score = in.readDouble();
        q_num = in.readInt();
        right_num = in.readInt();
        wrong_num = in.readInt();
        noAnswer_num = in.readInt();
        passedMilisec = in.readLong();
        type_id = in.readInt();
    }

    /**
     * newArray only allocates an array of the given size whose slots are all null.
     */
    public static final Creator<AzmoonResult> CREATOR = new Creator<AzmoonResult>() {
        @Override
        public AzmoonResult createFromParcel(Parcel in) {
            return new AzmoonResult(in);
        }

        @Override
        public AzmoonResult[] newArray(int size) {
            return new AzmoonResult[size];
        }
    };

    /**
     * Leaves id and the strings null and every number at zero.
     */
    public AzmoonResult() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }


    public String getFrom_suraye() {
        return from_suraye;
    }

    public void setFrom_suraye(String from_suraye) {
        this.from_suraye = from_suraye;
    }

    public String getTo_suraye() {
        return to_suraye;
    }

    public void setTo_suraye(String to_suraye) {
        this.to_suraye = to_suraye;
    }

    public int getQ_num() {
        return q_num;
    }

    public void setQ_num(int q_num) {
        this.q_num = q_num;
    }

    public int getRight_num() {
        return right_num;
    }

    public void setRight_num(int right_num) {
        this.right_num = right_num;
    }

    public int getWrong_num() {
        return wrong_num;
    }

    public void setWrong_num(int wrong_num) {
        this.wrong_num = wrong_num;
    }

    public int getNoAnswer_num() {
        return noAnswer_num;
    }

    public void setNoAnswer_num(int noAnswer_num) {
        this.noAnswer_num = noAnswer_num;
    }

    public long getPassedMilisec() {
        return passedMilisec;
    }

    public void setPassedMilisec(long passedMilisec) {
        this.passedMilisec = passedMilisec;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag lets the reader tell a missing id from id 0: null writes byte 0 and skips the
        // int, any other id writes byte 1 and then the int.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(date);
        dest.writeInt(level);
        dest.writeString(from_suraye);
        dest.writeString(to_suraye);
        dest.writeDouble(score);
        dest.writeInt(q_num);
        dest.writeInt(right_num);
        dest.writeInt(wrong_num);
        dest.writeInt(noAnswer_num);
        dest.writeLong(passedMilisec);
        dest.writeInt(type_id);
    }
}
