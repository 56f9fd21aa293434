/*
 * Builds a fixed table of 40 question type codes and their texts, read from the questions.json
 * asset. Each code has three characters: a difficulty letter, a second letter and a digit. Its
 * text sits at json[first][second][third]; for example, HE3 reads object H, then object E, then
 * string 3. Easy codes fill indices 0 to 11, medium 12 to 23 and hard 24 to 39, and the letter
 * filter in getTypes relies on these ranges.
 */
package ir.drararia.hefzquran.Azmoon;

import ir.drararia.hefzquran.utils.Util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TypesList {
    private String[] types;
    private String[] qTexts;

    public TypesList() throws JSONException {
        // Both arrays are sized to the 40 codes written below: 12 easy (6+1+4+1), 12 medium
        // (4+3+5) and 16 hard (9+2+5).
        types = new String[40];
        qTexts = new String[40];
        // A missing key at any level makes getJSONObject or getString throw, and the JSONException
        // propagates out of the constructor, so no partly filled list is returned.
        JSONObject jsonObject = new JSONObject(Util.loadJSONFromAsset("questions.json"));
        int index = 0;
        for(int i = 1;i<=6;i++, index++){
            types[index] = "EE" + i;
            qTexts[index] = jsonObject.getJSONObject(String.valueOf(types[index].charAt(0)))
                    .getJSONObject(String.valueOf(types[index].charAt(1)))
                    .getString(String.valueOf(types[index].charAt(2)));
        }
        types[index] = "EJ1";
        qTexts[index] = jsonObject.getJSONObject(String.valueOf(types[index].charAt(0)))
                .getJSONObject(String.valueOf(types[index].charAt(1)))
                .getString(String.valueOf(types[index].charAt(2)));
        // Assignments made outside a loop must advance index themselves; otherwise the next loop
        // would overwrite them.
        index++;
        for(int i = 1;i<=4;i++, index++){
            types[index] = "EN" + i;
            qTexts[index] = jsonObject.getJSONObject(String.valueOf(types[index].charAt(0)))
                    .getJSONObject(String.valueOf(types[index].charAt(1)))
                    .getString(String.valueOf(types[index].charAt(2)));
        }
        types[index] = "ES1";
        qTexts[index] = jsonObject.getJSONObject(String.valueOf(types[index].charAt(0)))
                .getJSONObject(String.valueOf(types[index].charAt(1)))
                .getString(String.valueOf(types[index].charAt(2)));
        index++;
        for(int i = 1;i<=4;i++, index++){
            types[index] = "ME" + i;
            qTexts[index] = jsonObject.getJSONObject(String.valueOf(types[index].charAt(0)))
                    .getJSONObject(String.valueOf(types[index].charAt(1)))
                    .getString(String.valueOf(types[index].charAt(2)));
        }
        for(int i = 1;i<=3;i++, index++){
            types[index] = "MT" + i;
            qTexts[index] = jsonObject.getJSONObject(String.valueOf(types[index].charAt(0)))
                    .getJSONObject(String.valueOf(types[index].charAt(1)))
                    .getString(String.valueOf(types[index].charAt(2)));
        }
        for(int i = 1;i<=5;i++, index++){
            types[index] = "MS" + i;
            qTexts[index] = jsonObject.getJSONObject(String.valueOf(types[index].charAt(0)))
                    .getJSONObject(String.valueOf(types[index].charAt(1)))
                    .getString(String.valueOf(types[index].charAt(2)));
        }
        for(int i = 1;i<=9;i++, index++){
            types[index] = "HE" + i;
            qTexts[index] = jsonObject.getJSONObject(String.valueOf(types[index].charAt(0)))
                    .getJSONObject(String.valueOf(types[index].charAt(1)))
                    .getString(String.valueOf(types[index].charAt(2)));
        }
        for(int i = 1;i<=2;i++, index++){
            types[index] = "HN" + i;
            qTexts[index] = jsonObject.getJSONObject(String.valueOf(types[index].charAt(0)))
                    .getJSONObject(String.valueOf(types[index].charAt(1)))
                    .getString(String.valueOf(types[index].charAt(2)));
        }
        for(int i = 1;i<=5;i++, index++){
            types[index] = "HS" + i;
            qTexts[index] = jsonObject.getJSONObject(String.valueOf(types[index].charAt(0)))
                    .getJSONObject(String.valueOf(types[index].charAt(1)))
                    .getString(String.valueOf(types[index].charAt(2)));
        }
    }

    public Set<String> getTypes(){
        // Returns a new set on each call, and the order of the codes is lost.
        return new HashSet<>(Arrays.asList(types));
    }
    public Set<String> getTypes(Character ...abc){
        Set<String> out = new HashSet<>();
        // Letters other than E, M or H add nothing, and repeating a letter is harmless because the
        // result is a set. For example, getTypes('E','H') yields the 28 codes at indices 0 to 11
        // and 24 to 39.
        for (char character:abc){
            if(character == 'E'){
                out.addAll(Arrays.asList(Arrays.copyOfRange(types, 0, 12)));
            }else if(character == 'M'){
                out.addAll(Arrays.asList(Arrays.copyOfRange(types, 12, 24)));
            }else if(character == 'H'){
                out.addAll(Arrays.asList(Arrays.copyOfRange(types, 24, 40)));
            }
        }
        return out;
    }

    /**
     * Linear search by code; returns null when the code is unknown.
     */
    public String getQText(String type){
        for(int i = 0;i<types.length;i++){
            if(types[i].equals(type)){
                return qTexts[i];
            }
        }
        return null;
    }
    /**
     * If two codes shared the same text, the one with the lower index would be returned; returns
     * null when nothing matches.
     */
    public String getType(String qText){
        for(int i = 0;i<qTexts.length;i++){
            if(qTexts[i].equals(qText)){
                return types[i];
            }
        }
        return null;
    }
}
