/*
 * Declares an empty presenter class with no fields or methods.
 */
package ir.drararia.hefzquran.presenter;

public class PageTabInventoryPresenter {
}
