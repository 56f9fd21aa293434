/*
 * Groups a title, an int pointer with two nullable Integer pointers, three int settings, and lists
 * of LessonData, PageData and Integer into one object. Every field is public and also has a getter
 * and setter, so code can use either path and will see the same value. Lists are kept as the exact
 * references passed in, so changes made to those lists elsewhere show up here too.
 */
package ir.drararia.hefzquran.model;

import ir.drararia.hefzquran.database.local.entities.LessonData;
import ir.drararia.hefzquran.database.local.entities.PageData;

import java.util.List;

public class ReviewModel {
    public String title;
    public int pointer;
    /**
     * pointerNear and pointerFar are Integer, unlike pointer, so they can be null; unboxing a null
     * one into an int throws NullPointerException.
     */
    public Integer pointerNear;
    public Integer pointerFar;
    public int minPageReview;
    public int dayReview;
    public int maxPageForFarNear;
    /**
     * notCompletedPages holds LessonData entries while every other page list holds PageData, so
     * the two kinds cannot share one list.
     */
    public List<LessonData> notCompletedPages;
    public List<PageData> completedPages;
    public List<PageData> pages;
    public List<PageData> pagesFar;
    public List<PageData> pagesNear;
    /**
     * No constructor sets badPages, so it stays null until setBadPages is called, and readers must
     * check for null.
     */
    public List<Integer> badPages;

    /**
     * Leaves pages, pagesFar, pagesNear and badPages null; use the longer constructor or the
     * setters when those lists are needed.
     */
    public ReviewModel(String title, int pointer, Integer pointerNear, Integer pointerFar, int minPageReview, int dayReview, int maxPageForFarNear, List<LessonData> notCompletedPages, List<PageData> completedPages) {
        this.title = title;
        this.pointer = pointer;
        this.pointerNear = pointerNear;
        this.pointerFar = pointerFar;
        this.minPageReview = minPageReview;
        this.dayReview = dayReview;
        this.maxPageForFarNear = maxPageForFarNear;
        this.notCompletedPages = notCompletedPages;
        this.completedPages = completedPages;
    }

    /**
     * Takes the same first nine parameters in the same order as the shorter constructor, plus
     * three trailing page lists, so a call can switch between the two by adding or dropping those
     * lists.
     */
    public ReviewModel(String title, int pointer, Integer pointerNear, Integer pointerFar, int minPageReview, int dayReview, int maxPageForFarNear, List<LessonData> notCompletedPages, List<PageData> completedPages, List<PageData> pages, List<PageData> pagesFar, List<PageData> pagesNear) {
        this.title = title;
        this.pointer = pointer;
        this.pointerNear = pointerNear;
        this.pointerFar = pointerFar;
        this.minPageReview = minPageReview;
        this.dayReview = dayReview;
        this.maxPageForFarNear = maxPageForFarNear;
        this.notCompletedPages = notCompletedPages;
        this.completedPages = completedPages;
        this.pages = pages;
        this.pagesFar = pagesFar;
        this.pagesNear = pagesNear;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPointer() {
        return pointer;
    }

    public void setPointer(int pointer) {
        this.pointer = pointer;
    }

    public Integer getPointerNear() {
        return pointerNear;
    }

    public void setPointerNear(Integer pointerNear) {
        this.pointerNear = pointerNear;
    }

    public Integer getPointerFar() {
        return pointerFar;
    }

    public void setPointerFar(Integer pointerFar) {
        this.pointerFar = pointerFar;
    }

    public int getMinPageReview() {
        return minPageReview;
    }

    public void setMinPageReview(int minPageReview) {
        this.minPageReview = minPageReview;
    }

    public int getDayReview() {
        return dayReview;
    }

    public void setDayReview(int dayReview) {
        this.dayReview = dayReview;
    }

    public int getMaxPageForFarNear() {
        return maxPageForFarNear;
    }

    public void setMaxPageForFarNear(int maxPageForFarNear) {
        this.maxPageForFarNear = maxPageForFarNear;
    }

    public List<LessonData> getNotCompletedPages() {
        return notCompletedPages;
    }

    public void setNotCompletedPages(List<LessonData> notCompletedPages) {
        this.notCompletedPages = notCompletedPages;
    }

    public List<PageData> getCompletedPages() {
        return completedPages;
    }

    public void setCompletedPages(List<PageData> completedPages) {
        this.completedPages = completedPages;
    }

    public List<PageData> getPages() {
        return pages;
    }

    public void setPages(List<PageData> pages) {
        this.pages = pages;
    }

    public List<PageData> getPagesFar() {
        return pagesFar;
    }

    public void setPagesFar(List<PageData> pagesFar) {
        this.pagesFar = pagesFar;
    }

    public List<PageData> getPagesNear() {
        return pagesNear;
    }

    public void setPagesNear(List<PageData> pagesNear) {
        this.pagesNear = pagesNear;
    }

    public List<Integer> getBadPages() {
        return badPages;
    }

    public void setBadPages(List<Integer> badPages) {
        this.badPages = badPages;
    }
}
