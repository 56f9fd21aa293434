/*
 * Gathers everything shown for one verse: its text, verse number, sura number and name, and the
 * lists of translations and interpretations attached to it. The lists start out empty, so add
 * calls work on a fresh instance without setting anything first.
 */
package ir.drararia.hefzquran.model;

import java.util.ArrayList;
import java.util.List;

public class Trans_Intepre_model {
    /**
     * setTranslations and setInterpretations store the given list object itself. Later add calls
     * therefore append to the caller's list, and passing null makes those add calls throw.
     */
    private List<TranslationModel> translations = new ArrayList<>();
    private List<InterpretationModel> interpretations = new ArrayList<>();
    private String ayeContent;
    private int ayeNo;
    private int SureNo;
    private String sureName;

    public List<TranslationModel> getTranslations() {
        return translations;
    }

    public void setTranslations(List<TranslationModel> translations) {
        this.translations = translations;
    }

    public List<InterpretationModel> getInterpretations() {
        return interpretations;
    }

    public void setInterpretations(List<InterpretationModel> interpretations) {
        this.interpretations = interpretations;
    }
    public void addInterpretations(InterpretationModel interpretation) {
        interpretations.add(interpretation);
    }

    public String getAyeContent() {
        return ayeContent;
    }

    public void setAyeContent(String ayeContent) {
        this.ayeContent = ayeContent;
    }

    public int getAyeNo() {
        return ayeNo;
    }

    public void setAyeNo(int ayeNo) {
        this.ayeNo = ayeNo;
    }

    public int getSureNo() {
        return SureNo;
    }

    public void setSureNo(int sureNo) {
        SureNo = sureNo;
    }
    public void addTranslations(TranslationModel translation) {
        translations.add(translation);
    }

    public String getSureName() {
        return sureName;
    }

    public void setSureName(String sureName) {
        this.sureName = sureName;
    }
}
