/*
 * Mutable pair of an InterpretationEntity and a tf_name string. It has no constructor arguments,
 * so both stay null until their setters run.
 */
package ir.drararia.hefzquran.model;

import ir.drararia.hefzquran.database.Interpretation.entity.InterpretationEntity;

public class InterpretationModel {

    private InterpretationEntity interpretationEntity;
    private String tf_name;

    /**
     * The getter name says translation, but it returns the stored InterpretationEntity.
     */
    public InterpretationEntity getTranslationEntity() {
        return interpretationEntity;
    }

    public void setInterpretationEntity(InterpretationEntity interpretationEntity) {
        this.interpretationEntity = interpretationEntity;
    }

    public String getTfname() {
        return tf_name;
    }

    public void setTf_name(String tf_name) {
        this.tf_name = tf_name;
    }

}
