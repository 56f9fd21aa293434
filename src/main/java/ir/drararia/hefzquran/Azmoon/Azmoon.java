/*
 * Holds an ordered, mutable list of Question objects and passes it between Android components as a
 * Parcelable, writing and reading the list with Question.CREATOR.
 */
package ir.drararia.hefzquran.Azmoon;

import android.os.Parcel;
import android.os.Parcelable;

import ir.drararia.hefzquran.database.local.entities.Question;

import java.util.ArrayList;
import java.util.Collections;

public class Azmoon implements Parcelable {
    private ArrayList<Question> questions;

    public Azmoon() {
        questions = new ArrayList<>();
    }

    /**
     * Reads the list in the same form writeToParcel writes it, so the two methods must change
     * together.
     */
    protected Azmoon(Parcel in) {
        questions = in.createTypedArrayList(Question.CREATOR);
    }

    public void addQuestion(Question question) {
        this.questions.add(question);
    }

    /**
     * Returns the live list, so a caller's changes alter this object.
     */
    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public Question getQuestion(int index) {
        return questions.get(index);
    }

    public int getQuestionsNumber() {
        return questions.size();
    }

    /**
     * Shuffles in place, which changes what getQuestion(index) returns for each index.
     */
    public void shuffleQuestions() {
        Collections.shuffle(questions);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(questions);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    public static final Creator<Azmoon> CREATOR = new Creator<Azmoon>() {
        @Override
        public Azmoon createFromParcel(Parcel in) {
            return new Azmoon(in);
        }

        @Override
        public Azmoon[] newArray(int size) {
            return new Azmoon[size];
        }
    };
}
