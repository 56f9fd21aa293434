/*
 * Holds one answer choice for the wizard: a display text, a value, an optional title and three
 * flags (selected, correct, default). The five-argument constructor is the base that the shorter
 * ones delegate to, with value defaulting to text and every flag to false. The copy constructor
 * and the setters let pages copy a choice or edit it in place. Parcel support carries the text
 * only, so an Option rebuilt from a parcel has a null value and all flags false.
 */
package ir.drararia.hefzquran.moduls.wizard.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Option implements Parcelable {

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
    private String text;
    private String title;

    private String value;
    private boolean selected;
    private boolean isTrue;
    private boolean isDefault;


    public Option(String text, String value, boolean selected, boolean isTrue, boolean isDefault) {
        this.text = text;
        this.value = value;
        this.selected = selected;
        this.isTrue = isTrue;
        this.isDefault = isDefault;
    }


    public Option(String text) {
        this(text,text,false,false,false);
    }

    public Option(String text,String value) {
        this(text,value,false,false,false);
    }

    public Option(String text,boolean selected) {
        this(text,text,selected,false,false);
    }

    public Option(String text,String value,boolean selected) {
        this(text,value,selected,false,false);
    }

    public Option(String text,boolean selected, boolean isTrue) {
        this(text,text,selected,isTrue,false);
    }

    /**
     * Copies text, title, value, isTrue and selected, while isDefault stays false in the copy.
     * SingleBranchPage builds its branch options through this, so later edits to the caller's
     * Option do not reach them.
     */
    public Option(Option param){
        this.text = param.getText();
        this.title = param.getTitle();
        this.value = param.getValue();
        this.isTrue = param.isTrue();
        this.selected = param.isSelected();
    }

    protected Option(Parcel in) {
        text = in.readString();
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getText() {
        return text;
    }

    /**
     * Every constructor except the copy one leaves title null, and a null title is returned as an
     * empty string.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }


    /**
     * Compares text, isTrue and selected only, so options that differ just in value, title or
     * isDefault count as equal, and a null text throws here. Because the parameter is typed
     * Option, this method is chosen only when the argument's static type is Option.
     */
    public boolean equals(Option other){
        return text.equals(other.text)
                && isTrue==other.isTrue
                && selected==other.selected;
    }

}
