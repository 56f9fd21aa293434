/*
 * Sorts each status row into one of three groups by its status value and shows each group in its
 * own list. The constructor injects the database manager and reads all rows through pageDataDao on
 * the calling thread. It then creates the three empty lists and calls setupJuzAdapter. That method
 * buckets the rows on a worker thread, then builds one RvAdapter per group on the UI thread.
 */
package ir.drararia.hefzquran.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.Adapters.RvAdapter;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.model.JozStatusModel;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.JozStatusView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JozStatusPresenter implements IPresenter.IJuzStatus {

    private List<JozStatusModel> jozStatus;
    @Inject
    AssetDataBaseManager dataBaseLocal;
    JozStatusView view;
    AppCompatActivity activity;
    /**
     * Indexes 0, 1 and 2 hold the getA_juz values for the low, middle and high status bands. The
     * constructor fills all three slots with empty lists before setupJuzAdapter runs.
     */
    private List<Integer>[] jozs = new List[3];

    public JozStatusPresenter(AppCompatActivity activity) {
        this.activity = activity;
        view = new JozStatusView(activity, this);
        view.init();
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBaseLocal);
        jozStatus = dataBaseLocal.getDB().pageDataDao().getJozStatus();
        for (int i = 0; i < jozs.length; i++) {
            jozs[i] = new ArrayList<>();
        }
        setupJuzAdapter();
    }

    public JozStatusView getView() {
        return view;
    }

    private void setupJuzAdapter() {

        new Thread(() -> {
            for (JozStatusModel i : jozStatus) {
                double status = i.getJoz_status();
                // Rows with status 0 or below are left out of every group. For example, 1.2 lands
                // in group 0, 2.0 in group 1, and 2.5 or 3 in group 2.
                if (status > 0) {
                    if (status < 1.5) {
                        jozs[0].add(i.getA_juz());
                    } else if (status < 2.5) {
                        jozs[1].add(i.getA_juz());
                    } else {
                        jozs[2].add(i.getA_juz());
                    }
                }
            }
            // Adapters are built only after the loop has finished, so each one receives its
            // complete list.
            activity.runOnUiThread(() -> {
                RvAdapter[] adapters = new RvAdapter[3];
                for (int i = 0; i < adapters.length; i++) {
                    adapters[i] = new RvAdapter(jozs[i]);
                }
                view.setupRv_juz(adapters);

            });

        }).start();


    }

}
