/*
 * Holds one page's record: a page number with an int value, a last-update timestamp as a long, an
 * updater id and an order. The no-argument constructor leaves the numbers at zero, the single-page
 * constructor fills in defaults, and the five-argument constructor sets every field.
 */
package ir.drararia.hefzquran.database.local.entities;

import ir.drararia.hefzquran.utils.DateUtil;

public class PageData {
    private int pd_page;
    private int pd_value;
    private long pd_last_update;
    private int pd_updated_by;
    /**
     * Starts at -100 for the first two constructors; only the five-argument constructor or
     * setPd_order replaces it.
     */
    private int pd_order = -100;

    public PageData() { }

    public PageData(int page) {
        this.pd_page = page;
        this.pd_value = 0;
        // Stores the getTime() value of whatever DateUtil.getDateWithoutTimeUsingCalendar()
        // returns, while value and updated_by start at zero.
        this.pd_last_update = DateUtil.getDateWithoutTimeUsingCalendar().getTime();
        this.pd_updated_by = 0;
    }

    public PageData(int pd_page, int pd_value, long pd_last_update, int pd_updated_by, int pd_order) {
        this.pd_page = pd_page;
        this.pd_value = pd_value;
        this.pd_last_update = pd_last_update;
        this.pd_updated_by = pd_updated_by;
        this.pd_order = pd_order;
    }

    public int getPd_page() {
        return pd_page;
    }

    public void setPd_page(int pd_page) {
        this.pd_page = pd_page;
    }

    public int getPd_updated_by() {
        return pd_updated_by;
    }

    public void setPd_updated_by(int pd_updated_by) {
        this.pd_updated_by = pd_updated_by;
    }

    public int getPd_value() {
        return pd_value;
    }

    public void setPd_value(int pd_value) {
        this.pd_value = pd_value;
    }

    public int getPd_order() {
        return pd_order;
    }

    public void setPd_order(int pd_order) {
        this.pd_order = pd_order;
    }

    public long getPd_last_update() {
        return pd_last_update;
    }

    public void setPd_last_update(long pd_last_update) {
        this.pd_last_update = pd_last_update;
    }
}
