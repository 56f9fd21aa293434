/*
 * Records one marked span of page text: its start and end offsets, the first position fPos,
 * content position, audio id and word id. It also carries flags for a status and for whether the
 * span should be played. The constructor sets most fields. Text and a_tag stay null until their
 * setters are called, and page is a public field that the constructor never sets.
 */
package ir.drararia.hefzquran.model;

public class SpanPosModel {
    private Integer fPos;
    private Integer start;
    private Integer end;
    private  String text;
    private  String a_tag;
    private Integer w_id;
    private Integer contentPosition;
    public  int page;
    private  boolean status;
    private  boolean toPlay;

    private String a_id;

    /**
     * The audio argument is what A_id() later returns.
     */
    public SpanPosModel(int fPos, int start, int end, int contentPosition, String audio,Integer word_id,boolean status,boolean toPlay) {
        this.fPos = fPos;
        this.start = start;
        this.end = end;
        this.contentPosition=contentPosition;
        this.a_id = audio;
        this.w_id=word_id;
        this.status=status;
        this.toPlay=toPlay;
    }

    public int fPos() {
        return fPos;
    }

    /**
     * The fields are boxed Integers and this getter unboxes them. So setStart(null) or
     * setEnd(null) makes Start() or End() throw NullPointerException, and callers must pass
     * non-null values.
     */
    public int Start() {
        return start;
    }

    public int End() {
        return end;
    }
    public int W_id(){
        return w_id;
    }
    public int ContentPosition(){
        return contentPosition;
    }
    /**
     * Returns the same value as ContentPosition(), only boxed.
     */
    public Integer getContentPosition(){
        return contentPosition;
    }
    public String A_id() {
        return a_id;
    }
    public boolean Status(){return status;}

    public void setStatus(boolean status) {
        this.status = status;
    }
    public String text(){
        return text;
    }
    public void setStart(Integer start) {
        this.start = start;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }
    public void setText(String text){
        this.text=text;
    }

    public void setA_tag(String a_tag) {
        this.a_tag = a_tag;
    }

    public String A_tag() {
        return a_tag;
    }

    public void setToPlay(boolean toPlay) {
        this.toPlay = toPlay;
    }

    public boolean isToPlay() {
        return toPlay;
    }
}
