/*
 * Groups the presenter contracts as interfaces nested in one package-private abstract class. Most
 * declare no methods and act as type markers, such as BshPresenter, which BshPlayPresenter
 * implements.
 */
package ir.drararia.hefzquran.presenter;

import org.json.JSONException;
import org.json.JSONObject;

abstract class IPresenter {

    interface BshPresenter {
    }

    interface IinventoryPresenter {
    }


    interface ISetting {
        void setNightModeON(boolean b);
    }


    interface IAzmoon {
    }

    /**
     * Each page action takes the verse's JSON record and the selected card index; all except
     * shareAye and show declare JSONException.
     */
    interface IPage {

        void ShowPage(JSONObject ayeInfo, int selectedCard) throws JSONException;

        void ShowAye(JSONObject ayeInfo, int selectedCard) throws JSONException;

        void ShowWord(JSONObject ayeInfo, int selectedCard) throws JSONException;

        void ShowPageNo(JSONObject ayeInfo, int selectedCard) throws JSONException;

        void ShowAyeNo(JSONObject ayeInfo, int selectedCard) throws JSONException;

        void shareAye(String ayeInfo, String lastMurri3Aye);

        void fetchRange(JSONObject ayeInfo, int selectedCard) throws JSONException;

        void show(JSONObject ayeInfo, int selectedCard);

    }

    interface IPractice {
    }


    interface IJuzStatus {
    }

    interface IJuzTabInventory {
    }

    interface ISureTabInventory {
    }

    interface IpresenterMain {
    }
}
