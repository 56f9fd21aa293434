/*
 * Binds a translation's display name to the TranslationEntity holding its data. Both stay null
 * until set.
 */
package ir.drararia.hefzquran.model;

import ir.drararia.hefzquran.database.translation.entity.TranslationEntity;

public class TranslationModel {
    private String tr_name;
    private TranslationEntity translationEntity;

    public TranslationEntity getTranslationEntity() {
        return translationEntity;
    }

    public void setTranslationEntity(TranslationEntity translationEntity) {
        this.translationEntity = translationEntity;
    }

    public String getTr_name() {
        return tr_name;
    }

    public void setTr_name(String tr_name) {
        this.tr_name = tr_name;
    }
}
