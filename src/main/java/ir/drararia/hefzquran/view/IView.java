/*
 * Declares the view contracts that presenters call: IViewActivity for activity-backed screens and
 * IViewFragment for fragment-backed ones, each with nested sub-interfaces that add screen-specific
 * callbacks. The enclosing abstract class has no members besides these nested interfaces.
 */
package ir.drararia.hefzquran.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import ir.drararia.hefzquran.Adapters.RvAdapter;
import ir.drararia.hefzquran.model.SearchModel;
import ir.drararia.hefzquran.model.SpanPosModel;
import ir.drararia.hefzquran.model.Trans_Intepre_model;

import java.util.List;

public abstract class IView {

    public interface IViewActivity{
        void init();
        void setupListeners();
        void applySettingChanges();
        /**
         * The two activity views shown map actionType 0, 1 and 2 to error, info and success
         * messages.
         */
        void notifyUser(String msg,int actionType);

        /**
         * Re-declares init, which it already inherits, with the same signature.
         */
        interface Iinventory extends IViewActivity{
         void init();
         void loadSearchViewData(List<SearchModel> search);
        }
        interface IViewMain extends IViewActivity{
            void showMessage(String message);
            void loadSure(List<String> app_sures);
            void notifyDataSetChangedMyCustomView();
            void loadSerachViewData(List<SearchModel> search);
            void showDownloadProgress(int downloaded,int total);
            void setProgressVisibility(boolean visibility);
        }

        interface IViewSetting extends IViewActivity{
            void showMessage(String s);
        }
        /**
         * Declares nothing and does not extend IViewActivity.
         */
        interface IViewAzmoon{

        }
        /**
         * Stands alone: it repeats two methods of IViewActivity without extending it.
         */
        interface IViewPractice{
            void init();
            void setupListeners();
        }
    }
    /**
     * Fragment views receive their inflated root view in init instead of looking views up in an
     * activity.
     */
    public interface IViewFragment{
        void init(View view);
        void applySettingChanges();

        interface IPage extends IViewFragment {
            void setUpListeners();
            void createHeader(int juz, int page);
            void createContentTv(int juz, int page);
            void join(View innerContent);
            void setRootContentPVisibility(boolean state);
            void setLoaderVisibility( boolean state);
            void setPageNumberVisibility(boolean state);
            void setPageNumber(int num);
            void setContentExceptionSize(boolean state,int exceptionPosition);
            void showMarkerAtPosition(int x,TextView tv_content,String content);
            <T> void highLightSearchedAye(T span);
            void setContentValue(Object tv_header_i,Object aye_text_body,Typeface samim,List<SpanPosModel> spanPosModels,int juz);
            void showDownloadSnackBar(String message);
        }

        interface TranslationFragmentView extends IViewFragment{
            void setTranslationRecyclerAdapter(List<Trans_Intepre_model> data);
        }
        interface ITabSureInventory extends IViewFragment{
            void setupRv_page(RvAdapter adapter);
            void setupRv_juz(RvAdapter adapter);
        }
        interface ITabJozInventory extends IViewFragment{
            void init(View view);
            void setupRvHizb(List<Integer> multiples);
        }
        /**
         * Does not extend IViewFragment, and takes an array of adapters rather than a single one.
         */
        interface IJuzStatus{
            void setupRv_juz(RvAdapter[] adapter);
        }
        /**
         * Adds the listener and message methods that IViewFragment itself lacks.
         */
        interface IBshPlay extends IViewFragment{
            void setupListeners();
            void notifyUser(String msg,int actionType);
            void prepareSures(List<String> sure_names);
        }
    }
}
