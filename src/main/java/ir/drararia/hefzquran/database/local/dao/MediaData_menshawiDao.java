/*
 * Declares two ways to fetch media-player rows: by a start and end id, or by a list of ids.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.model.MediaPlayerModel;

import java.util.List;

public interface MediaData_menshawiDao {
    List<MediaPlayerModel> fetchMediaplayerData (String start_id, String end_id);

    List<MediaPlayerModel> fetchMediaplayerData (List<String> a_id);
}
