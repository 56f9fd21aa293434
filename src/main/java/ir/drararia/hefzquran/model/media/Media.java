/*
 * Gson-mapped media group: its id, its list of Video entries, an order value, and a title read
 * into label.
 */
package ir.drararia.hefzquran.model.media;

import com.google.gson.annotations.SerializedName;

import ir.drararia.hefzquran.database.local.entities.Video;

import java.util.List;

public class Media {

    public Integer id;

    public List<Video> data;

    @SerializedName("title")
    public String label;
    public Integer order;
}
