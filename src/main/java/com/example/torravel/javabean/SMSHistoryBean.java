/*
 * Holds one SMS entry with content, recipient names, sender id, count, creation time, id and note.
 * Equality depends on the id alone: because equals and hashCode both read only smsId, sets and
 * maps treat two entries with the same id as one.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 名字是history，但实际包含了模板信息
 */
public class SMSHistoryBean implements Serializable {
    private String content;
    private List<String> names;
    private String userId;
    private long number; // 发送人数
    private long createDate;
    private long smsId;
    private String note;

    /**
     * The templateId argument is stored into smsId, so the id that equals uses comes from this
     * parameter.
     */
    public SMSHistoryBean(String content, List<String> names, String userId, long number, long createDate, long templateId, String note) {
        this.content = content;
        this.names = names;
        this.userId = userId;
        this.number = number;
        this.createDate = createDate;
        this.smsId = templateId;
        this.note = note;
    }

    @Override
    public boolean equals(Object objects) {
        if (objects instanceof SMSHistoryBean) {
            if (((SMSHistoryBean)objects).getSmsId()==smsId){
                return true;
            }
        }
        return false;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public List<String> getNames() {
        return names;
    }

    public String getNote() {
        return note;
    }

    public long getNumber() {
        return number;
    }

    public long getSmsId() {
        return smsId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Casting the long to int keeps only its low 32 bits, so 4294967297 and 1 both hash to 1.
        // That collision is allowed, and equal ids always give equal hashes.
        return (int) smsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    /**
     * Changing smsId after the bean is in a HashSet or used as a HashMap key changes its hash, so
     * lookups then miss it.
     */
    public void setSmsId(long smsId) {
        this.smsId = smsId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
