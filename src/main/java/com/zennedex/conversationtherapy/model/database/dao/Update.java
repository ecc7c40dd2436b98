/*
 * Plain data holder for one row of the UPDATE table: an id plus six text fields, all nullable.
 * UpdateDao reads rows into it through the full constructor or the setters, and writes it back
 * through the getters. It keeps no DaoSession and has no relations.
 */
package com.zennedex.conversationtherapy.model.database.dao;

/**
 * Entity mapped to table "UPDATE".
 */
public class Update {

    /**
     * Null until the row is inserted; UpdateDao.updateKeyAfterInsert then sets it from the rowid.
     */
    private Long id;
    private String topic;
    private String decision;
    private String category;
    private String age;
    private String oldphoto;
    private String newphoto;

    public Update() {
    }

    public Update(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order UpdateDao.readEntity reads: id, topic, decision,
     * category, age, oldphoto, newphoto.
     */
    public Update(Long id, String topic, String decision, String category, String age, String oldphoto, String newphoto) {
        this.id = id;
        this.topic = topic;
        this.decision = decision;
        this.category = category;
        this.age = age;
        this.oldphoto = oldphoto;
        this.newphoto = newphoto;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDecision() {
        return decision;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOldphoto() {
        return oldphoto;
    }

    public void setOldphoto(String oldphoto) {
        this.oldphoto = oldphoto;
    }

    public String getNewphoto() {
        return newphoto;
    }

    public void setNewphoto(String newphoto) {
        this.newphoto = newphoto;
    }

}
