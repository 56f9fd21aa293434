/*
 * Models one multiple-choice question with four option texts, a correct index, a selected index,
 * and page strings for the question and for each option, and it can move between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in step field by
 * field, because the reader consumes values in exactly the order the writer emitted them.
 * getOptions turns the four texts and the two indices into an Option array.
 */
package ir.drararia.hefzquran.database.local.entities;

import android.os.Parcel;
import android.os.Parcelable;

import ir.drararia.hefzquran.moduls.wizard.model.Option;

public class Question implements Parcelable {
    /**
     * q_id, azmoon_id, answer_id and selected_id are Integer, so each may be null; the Parcel code
     * writes a presence byte before each one so that null survives a round trip.
     */
    private Integer q_id;

    private Integer azmoon_id;
    private String text;
    private String op1;
    private String op2;
    private String op3;
    private String op4;
    private Integer answer_id;
    private Integer selected_id;
    private String pages;

    private String op1_pages;
    private String op2_pages;
    private String op3_pages;
    private String op4_pages;

    public Question() {}

    public Question(Integer q_id, Integer azmoon_id, String text, String op1, String op2, String op3, String op4, Integer answer_id, Integer selected_id, String pages, String op1_pages, String op2_pages, String op3_pages, String op4_pages) {
        this.q_id = q_id;
        this.azmoon_id = azmoon_id;
        this.text = text;
        this.op1 = op1;
        this.op2 = op2;
        this.op3 = op3;
        this.op4 = op4;
        this.answer_id = answer_id;
        this.selected_id = selected_id;
        this.pages = pages;

        this.op1_pages = op1_pages;
        this.op2_pages = op2_pages;
        this.op3_pages = op3_pages;
        this.op4_pages = op4_pages;
    }

    /**
     * Leaves q_id and the four op*_pages fields null, so a question built here has no id until
     * setQ_id runs.
     */
    public Question(Integer azmoon_id, String text, String op1, String op2, String op3, String op4, Integer answer_id, Integer selected_id, String pages) {
        this.azmoon_id = azmoon_id;
        this.text = text;
        this.op1 = op1;
        this.op2 = op2;
        this.op3 = op3;
        this.op4 = op4;
        this.answer_id = answer_id;
        this.selected_id = selected_id;
        this.pages = pages;
    }

    protected Question(Parcel in) {
        // Each nullable Integer is read as a flag byte first: 0 means null and no int follows, and
        // any other value means an int follows. For example, a writer with q_id null emitted only
        // byte 0, so the next read is already azmoon_id's flag.
        if (in.readByte() == 0) {
            q_id = null;
        } else {
            q_id = in.readInt();
        }
        if (in.readByte() == 0) {
            azmoon_id = null;
        } else {
            azmoon_id = in.readInt();
        }
        text = in.readString();
        op1 = in.readString();
        op2 = in.readString();
        op3 = in.readString();
        op4 = in.readString();
        if (in.readByte() == 0) {
            answer_id = null;
        } else {
            answer_id = in.readInt();
        }
        if (in.readByte() == 0) {
            selected_id = null;
        } else {
            selected_id = in.readInt();
        }
        pages = in.readString();
        op1_pages = in.readString();
        op2_pages = in.readString();
        op3_pages = in.readString();
        op4_pages = in.readString();
    }

    /**
     * Android uses this to rebuild Question objects from a Parcel and to allocate arrays of them.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    /**
     * Entry k of the array holds op(k+1), and its two flags are selected_id == k and answer_id ==
     * k. For example, selected_id 2 and answer_id 0 set the first flag on the third option and the
     * second flag on the first option. Both ids must be non-null here, because comparing an
     * Integer with an int literal unboxes it and a null throws NullPointerException. Ids outside 0
     * to 3 leave every flag false.
     */
    public Option[] getOptions() {
        return new Option[]{
                new Option(op1, selected_id == 0, answer_id == 0),
                new Option(op2, selected_id == 1, answer_id == 1),
                new Option(op3, selected_id == 2, answer_id == 2),
                new Option(op4, selected_id == 3, answer_id == 3),
        };
    }
    public Integer getQ_id() {
        return q_id;
    }
    public void setQ_id(Integer q_id) {
        this.q_id = q_id;
    }
    public Integer getAnswer_id() {
        return answer_id;
    }
    public void setAnswer_id(Integer answer_id) {
        this.answer_id = answer_id;
    }
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public String getOp1() {
        return op1;
    }
    public void setOp1(String op1) {
        this.op1 = op1;
    }
    public String getOp2() {
        return op2;
    }
    public void setOp2(String op2) {
        this.op2 = op2;
    }
    public String getOp3() {
        return op3;
    }
    public void setOp3(String op3) {
        this.op3 = op3;
    }
    public String getOp4() {
        return op4;
    }
    public void setOp4(String op4) {
        this.op4 = op4;
    }
    public Integer getSelected_id() {
        return selected_id;
    }
    public void setSelected_id(Integer selected_id) {
        this.selected_id = selected_id;
    }

    public Integer getAzmoon_id() {
        return azmoon_id;
    }

    public void setAzmoon_id(Integer azmoon_id) {
        this.azmoon_id = azmoon_id;
    }

    public String getOp1_pages() {
        return op1_pages;
    }

    public void setOp1_pages(String op1_pages) {
        this.op1_pages = op1_pages;
    }

    public String getOp2_pages() {
        return op2_pages;
    }

    public void setOp2_pages(String op2_pages) {
        this.op2_pages = op2_pages;
    }

    public String getOp3_pages() {
        return op3_pages;
    }

    public void setOp3_pages(String op3_pages) {
        this.op3_pages = op3_pages;
    }

    public String getOp4_pages() {
        return op4_pages;
    }

    public void setOp4_pages(String op4_pages) {
        this.op4_pages = op4_pages;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 alone for a null Integer, or 1 followed by the int; this layout and the string
        // order must match the Parcel constructor exactly.
        if (q_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(q_id);
        }
        if (azmoon_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(azmoon_id);
        }
        dest.writeString(text);
        dest.writeString(op1);
        dest.writeString(op2);
        dest.writeString(op3);
        dest.writeString(op4);
        if (answer_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(answer_id);
        }
        if (selected_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(selected_id);
        }
        // The five page strings go last, in the same order the Parcel constructor reads them.
        dest.writeString(pages);
        dest.writeString(op1_pages);
        dest.writeString(op2_pages);
        dest.writeString(op3_pages);
        dest.writeString(op4_pages);
    }
}
