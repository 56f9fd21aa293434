/*
 * Declares loading of every SearchModel and lookups that return String surah and aye values. The
 * lookups fetch single, listed, random, next and previous entries, and even-or-odd entries chosen
 * by an int sign. Several overloads add a List of strings, and getTedadAyeBetween returns an int
 * computed from two String ids.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.model.SearchModel;

import java.util.List;

public interface SearchDao {

    List<SearchModel> loadAll();

    String getAye(String aye);

    List<String> getSurAyes(String surah, String aye);

    List<String> getSurAyes(String surah, String aye, List<String> excaptAyes);

    List<String> getRandomSurAyes(String surahId, String aye, List<String> exceptAye, int count);

    String getNNextSurAye(String surahId, int n);

    String getNPrevSurAye(String surahId, int n);

    List<String> getNNextSurAyes(String surahId, int n);

    List<String> getNPreSurAyes(String surahId, int n);

    List<String> getNEvenOrOddSurAye(String surah, String aye, int n, int sign);

    List<String> getNEvenOrOddSurAye(String surah, String aye, int n, int sign, List<String> excaptAyes);

    String getRandomSurAye(String surahId, String aye);

    String getRandomSurAye(String surahId, String aye, List<String> excaptAyes);

    int getTedadAyeBetween(String firstAyeId, String lastAyeId);
}
