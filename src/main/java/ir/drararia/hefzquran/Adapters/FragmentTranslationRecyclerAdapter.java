/*
 * Shows one row per ayah: its Quran text, every translation headed by its colored name, the first
 * interpretation if there is one, a chapter and ayah label, and a share button. The second
 * constructor keeps only ayahs whose combined sure-aye number lies between from and to. The text
 * views are built in code for each row and found again by tags ending in the view type.
 * getItemViewType returns the position, so each position gets its own type and holder. Font sizes
 * and colors come from Settings, applied when a row is built and again on every bind.
 */
package ir.drararia.hefzquran.Adapters;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.model.Trans_Intepre_model;
import ir.drararia.hefzquran.model.TranslationModel;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

import static ir.drararia.hefzquran.utils.Constants.Quran;
import static ir.drararia.hefzquran.utils.Constants.samim;

public class FragmentTranslationRecyclerAdapter extends RecyclerView.Adapter<FragmentTranslationRecyclerAdapter.ViewHolder> {

    private List<Trans_Intepre_model> models;
    private Settings setting;
    private AssetDataBaseManager dataBase;
    /**
     * Range bounds as strings, set only by the second constructor and parsed with Util.toInt.
     */
    private String from, to;
    private AppCompatActivity activity;

    public FragmentTranslationRecyclerAdapter(AppCompatActivity activity, List<Trans_Intepre_model> models, Settings setting, AssetDataBaseManager manager) {
        this.models = models;
        this.setting = setting;
        this.dataBase = manager;
        this.activity = activity;
    }

    public FragmentTranslationRecyclerAdapter(AppCompatActivity activity, List<Trans_Intepre_model> models, String from, String to, Settings setting, AssetDataBaseManager manager) {
        this.models = models;
        this.setting = setting;
        this.from = from;
        this.to = to;
        // filterList reads models, from and to, so all three must be assigned before this call;
        // the first constructor skips filtering.
        this.models = filterList();
        this.dataBase = manager;
        this.activity = activity;


    }

    private List<Trans_Intepre_model> filterList() {
        List<Trans_Intepre_model> data = new ArrayList<>();
        for (Trans_Intepre_model m : models) {
            // Each ayah's number comes from Util.makeSurAye and is kept when it lies within from
            // and to, both ends included.
            int s = Util.toInt(Util.makeSurAye(m.getSureNo(), m.getAyeNo()));
            if (s >= Util.toInt(from) && s <= Util.toInt(to)) {
                data.add(m);
            }
        }

        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.translation_fragment_rv_row, parent, false);
        // inflate my modified layout
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        display(holder, models.get(position), position);
    }

    private void display(ViewHolder holder, Trans_Intepre_model model, int position) {
        holder.sub.setText(model.getAyeContent());
        holder.sub.setTypeface(Quran);
        StringBuilder stringBuilder = new StringBuilder();
        // Each translation adds its name, a newline, its text and a newline, which the offsets
        // below depend on.
        for (TranslationModel model1 : model.getTranslations()) {
            stringBuilder.append(model1.getTr_name()).append("\n").append(model1.getTranslationEntity().getTr_text()).append("\n");
        }

        Spannable mspannabel = new SpannableString(stringBuilder.toString());
        int offset = 0;
        for (TranslationModel model1 : model.getTranslations()) {
            // The offset follows the built text, so the span lands on this translation's own name.
            int start = offset;
            int end = start + model1.getTr_name().length();
            // For example, name "A" and text "xy" give "A\nxy\n": the span covers 0 to 1, and the
            // next name starts at 1+1+2+1 = 5. String.valueOf yields "null" for null text, as
            // append does, so the counts still match.
            offset = end + 1 + String.valueOf(model1.getTranslationEntity().getTr_text()).length() + 1;
            mspannabel.setSpan(new ForegroundColorSpan(setting.getColor_span_audio()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.txt_content.setText(mspannabel);
        holder.txt_content.setLineSpacing(1, 1.2f);
        holder.txt_content.setTypeface(samim);
        holder.txt_tafsir_title.setTypeface(samim);
        holder.txt_tafsir.setTypeface(samim);
        holder.info.setTypeface(samim);
        holder.txt_content.setTypeface(samim);
        // Only the first interpretation is shown; with none, both tafsir views are hidden.
        if (model.getInterpretations().size() > 0) {
            holder.txt_tafsir_title.setText(model.getInterpretations().get(0).getTfname());
            holder.txt_tafsir.setText(model.getInterpretations().get(0).getTranslationEntity().getT_text());
        } else {
            holder.txt_tafsir.setVisibility(View.GONE);
            holder.txt_tafsir_title.setVisibility(View.GONE);
        }


        // The sure name is read from the asset database on each bind, on the thread that binds the
        // row.
        String chapterInfo = App.context.getString(R.string.sure) + " " + dataBase.getDB().sureDao().getSureNameAsId(model.getSureNo()) + " : " + App.context.getString(R.string.aye) + " " + model.getAyeNo();
        holder.info.setText(chapterInfo);

        holder.info.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));

        holder.info.setTypeface(samim);
        holder.info.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));

        // Settings are applied again on every bind, so a row shows the current sizes and colors.
        applySetting(holder.sub, holder.txt_content, holder.txt_tafsir, holder.txt_tafsir_title);


        holder.share_Iv.setOnClickListener(v -> {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            // The share text is read from the views at click time, so it holds what the row shows
            // then.
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, holder.sub.getText().toString());
            sharingIntent.putExtra(
                    android.content.Intent.EXTRA_TEXT, activity.getString(R.string.aye) + " " + holder.sub.getText().toString() + ":\n"
                            + holder.txt_tafsir_title.getText().toString() + ":\n"
                            + holder.txt_tafsir.getText().toString()
                            + holder.txt_content.getText().toString());
            activity.startActivity(
                    Intent.createChooser(sharingIntent, App.context.getResources().getString(R.string.share_using)));
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Builds its text views through createRow before finding them by tag, so the tags searched for
     * always exist in itemView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView sub;
        private TextView txt_content;
        private TextView txt_tafsir, info, txt_tafsir_title;
        private ImageView share_Iv;

        ViewHolder(View itemView, int id) {
            super(itemView);
            createRow(id, itemView);
            this.sub = itemView.findViewWithTag("sub" + id);
            this.txt_content = itemView.findViewWithTag("txt_content" + id);
            this.txt_tafsir = itemView.findViewWithTag("txt_tafsir" + id);
            this.txt_tafsir_title = itemView.findViewWithTag("txt_tafsir_title" + id);
            // share_Iv and info come from the inflated layout, unlike the four text views made in
            // code.
            this.share_Iv = itemView.findViewById(R.id.share_Group);
            this.info = itemView.findViewById(R.id.translation_fragment_row_ayeOfSure);
        }
    }

    /**
     * Builds a vertical block of the Quran text, translations, tafsir title and tafsir, in that
     * order. Each view is tagged with its name plus id, and the block is added to the row's parent
     * layout.
     */
    private void createRow(int id, View p) {
        LinearLayout root = new LinearLayout(p.getContext());
        root.setTag("root" + id);

        TextView temp0 = new TextView(root.getContext());
        temp0.setTextIsSelectable(true);
        temp0.setPadding(10, 10, 10, 10);
        temp0.setTag("sub" + id);


        TextView text0 = new TextView(root.getContext());
        TextView text1 = new TextView(root.getContext());
        TextView text2 = new TextView(root.getContext());


        text0.setPadding(10, 10, 10, 10);
        text0.setTag("txt_content" + id);

        text1.setPadding(10, 10, 10, 10);
        text1.setTag("txt_tafsir" + id);

        text2.setTag("txt_tafsir_title" + id);
        text2.setTypeface(Constants.samimB);

        applySetting(temp0, text0, text1, text2);
        // This color overrides the span color that applySetting has just given the title.
        text2.setTextColor(p.getContext().getResources().getColor(R.color.holo_blue_dark));
        ViewCompat.setLayoutDirection(root, setting.getLayout_Direction());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(temp0);
        root.addView(text0);
        root.addView(text2);
        root.addView(text1);
        // p was already inflated from the row layout, so findViewById searches inside p.
        LinearLayout parent = (LinearLayout) p.findViewById(R.id.translation_fragment_row_parent);
        parent.addView(root);

    }


    /**
     * Translation and tafsir text use the translation size; the Quran text is 5 larger, so a size
     * of 16 gives 21.
     */
    private void applySetting(TextView quran, TextView txt_content, TextView txt_tafsir, TextView txt_tafsir_title) {
        setting.checkValues();
        txt_content.setTextSize(setting.getTranslation_font_size());
        txt_tafsir.setTextSize(setting.getTranslation_font_size());
        quran.setTextSize(setting.getTranslation_font_size() + 5);//for quran text
        quran.setTextColor(setting.getTxtColor());
        txt_tafsir_title.setTextColor(setting.getColor_span_audio());
        txt_tafsir.setTextColor(setting.getTxtColor());
        txt_content.setTextColor(setting.getTxtColor());

    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
