/*
 * Mutable record of one day: its number, a long date, title, weekday name and completion flag, an
 * Integer array of LIDs, three PageData arrays (Pages, PagesFar, PagesNear) and three Integer
 * review pointers. Five constructors each fill a different subset of these fields and leave the
 * rest null, zero or false, so readers must not assume a field was set. Every field is public and
 * is also reached through getters and setters. For each PageData array there is one getter that
 * returns the array itself and another that returns only its page numbers.
 */
package ir.drararia.hefzquran.model;

import ir.drararia.hefzquran.database.local.entities.PageData;

public class DayActivity {
    /**
     * Because the fields are public and also have setters, writes through either route change the
     * same value.
     */
    public int DayNumber;
    public long DayDate;
    public String Title;
    public String WeekDayName;
    public boolean IsCompleted;

    /**
     * Pages, PagesFar and PagesNear stay null until a constructor or setter assigns them, and the
     * page-number getters then return null too.
     */
    public PageData[] Pages;
    /**
     * The pointers are boxed Integers, so they may be null. Unboxing a null pointer into an int
     * throws NullPointerException.
     */
    public Integer ReviewPointer;

    public Integer ReviewPointerNear;
    public Integer ReviewPointerFar;

    public Integer[] LIDs;
    public PageData[] PagesFar;
    public PageData[] PagesNear;

    public DayActivity() {
    }

    /**
     * Sets LIDs but leaves every PageData array and every review pointer null.
     */
    public DayActivity(int dayNumber, long dayDate, String title, String weekDayName, boolean isCompleted, Integer[] LIDs) {
        DayNumber = dayNumber;
        DayDate = dayDate;
        Title = title;
        WeekDayName = weekDayName;
        IsCompleted = isCompleted;
        this.LIDs = LIDs;
    }

    /**
     * Same as the previous constructor, but it also stores the Pages array.
     */
    public DayActivity(int dayNumber, long dayDate, String title, String weekDayName, boolean isCompleted, Integer[] LIDs, PageData[] pages) {
        DayNumber = dayNumber;
        DayDate = dayDate;
        Title = title;
        WeekDayName = weekDayName;
        IsCompleted = isCompleted;
        this.LIDs = LIDs;
        Pages = pages;
    }

    /**
     * Leaves LIDs, PagesFar and PagesNear null. It stores Pages with all three review pointers.
     */
    public DayActivity(int dayNumber, long dayDate, String title, String weekDayName, boolean isCompleted, PageData[] pages, Integer reviewPointer, Integer reviewPointerNear, Integer reviewPointerFar) {
        DayNumber = dayNumber;
        DayDate = dayDate;
        Title = title;
        WeekDayName = weekDayName;
        IsCompleted = isCompleted;
        Pages = pages;
        ReviewPointer = reviewPointer;
        ReviewPointerNear = reviewPointerNear;
        ReviewPointerFar = reviewPointerFar;
    }

    /**
     * Fills everything except LIDs. The arrays come in the order far, then near, while the
     * pointers come plain, near, far, so check argument positions when calling it.
     */
    public DayActivity(int dayNumber, long dayDate, String title, String weekDayName, boolean isCompleted, PageData[] pages, PageData[] pagesFar, PageData[] pagesNear, Integer reviewPointer, Integer reviewPointerNear, Integer reviewPointerFar) {
        DayNumber = dayNumber;
        DayDate = dayDate;
        Title = title;
        WeekDayName = weekDayName;
        IsCompleted = isCompleted;
        Pages = pages;
        PagesFar = pagesFar;
        PagesNear = pagesNear;
        ReviewPointer = reviewPointer;
        ReviewPointerNear = reviewPointerNear;
        ReviewPointerFar = reviewPointerFar;
    }

    /**
     * Sets LIDs, Pages and only the main ReviewPointer. The near and far pointers and arrays stay
     * null.
     */
    public DayActivity(int dayNumber, long dayDate, String title, String weekDayName, boolean isCompleted, Integer[] LIDs, PageData[] pages, Integer reviewPointer) {
        DayNumber = dayNumber;
        DayDate = dayDate;
        Title = title;
        WeekDayName = weekDayName;
        IsCompleted = isCompleted;
        this.LIDs = LIDs;
        Pages = pages;
        ReviewPointer = reviewPointer;
    }

    public int getDayNumber() {
        return DayNumber;
    }

    public void setDayNumber(int dayNumber) {
        DayNumber = dayNumber;
    }

    public long getDayDate() {
        return DayDate;
    }

    public void setDayDate(long dayDate) {
        DayDate = dayDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getWeekDayName() {
        return WeekDayName;
    }

    public void setWeekDayName(String weekDayName) {
        WeekDayName = weekDayName;
    }

    public boolean isCompleted() {
        return IsCompleted;
    }

    public void setCompleted(boolean completed) {
        IsCompleted = completed;
    }

    public Integer[] getLIDs() {
        return LIDs;
    }

    public void setLIDs(Integer[] LIDs) {
        this.LIDs = LIDs;
    }

    /**
     * Returns the stored array reference itself, so changing its elements also changes this
     * object's data.
     */
    public PageData[] getCompletedPage() {
        return Pages;
    }

    /**
     * Maps each PageData to its page number, keeping the order. For example, entries for pages 12
     * and 13 give [12, 13]. It returns null when no array is set and throws NullPointerException
     * if an element is null.
     */
    public Integer[] getPages() {
        if (Pages == null) return null;

        Integer[] pageNumbers = new Integer[Pages.length];
        for (int i = 0; i < Pages.length; i++) {
            pageNumbers[i] = Pages[i].getPd_page();
        }
        return pageNumbers;
    }

    public void setPages(PageData[] pages) {
        Pages = pages;
    }

    public PageData[] getCompletedPagesFar() {
        return PagesFar;
    }

    /**
     * Same mapping as getPages, applied to PagesFar.
     */
    public Integer[] getPagesFar() {
        if (PagesFar == null) return null;

        Integer[] pageNumbers = new Integer[PagesFar.length];
        for (int i = 0; i < PagesFar.length; i++) {
            pageNumbers[i] = PagesFar[i].getPd_page();
        }
        return pageNumbers;
    }

    public void setPagesFar(PageData[] pagesfar) {
        PagesFar = pagesfar;
    }

    public PageData[] getCompletedPagesNear() {
        return PagesNear;
    }

    /**
     * Same mapping as getPages, applied to PagesNear.
     */
    public Integer[] getPagesNear() {
        if (PagesNear == null) return null;

        Integer[] pageNumbers = new Integer[PagesNear.length];
        for (int i = 0; i < PagesNear.length; i++) {
            pageNumbers[i] = PagesNear[i].getPd_page();
        }
        return pageNumbers;
    }

    public void setPagesNear(PageData[] pagesnear) {
        PagesNear = pagesnear;
    }

    public Integer getReviewPointer() {
        return ReviewPointer;
    }

    public void setReviewPointer(Integer reviewPointer) {
        ReviewPointer = reviewPointer;
    }

    public Integer getReviewPointerNear() {
        return ReviewPointerNear;
    }

    public void setReviewPointerNear(Integer reviewPointer) {
        ReviewPointerNear = reviewPointer;
    }

    public Integer getReviewPointerFar() {
        return ReviewPointerFar;
    }

    public void setReviewPointerFar(Integer reviewPointer) {
        ReviewPointerFar = reviewPointer;
    }
}
