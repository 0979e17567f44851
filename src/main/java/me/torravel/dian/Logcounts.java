package me.torravel.dian;

/**
 * Entity mapped to table logcounts.
 * One usage record waiting to be sent with the timer log (MainPresenter.onSendTimerLog).
 */
public class Logcounts {

    private int id;
    private String timestamp;

    /**
     * Leaves id at 0 and timestamp null.
     */
    public Logcounts() {
    }

    public Logcounts(int id, String timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
