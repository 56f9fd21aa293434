package ir.drararia.hefzquran.model;

/**
 * A hizb-quarter mark of a juz: the aye it starts at, with its page and sure.
 */
public class HizbOfJoz {
    private int page;
    private String a_id;
    private int s_id;

    public HizbOfJoz(int page, String a_id, int s_id) {
        this.page = page;
        this.a_id = a_id;
        this.s_id = s_id;
    }

    public int getPage() {
        return page;
    }

    public String getA_id() {
        return a_id;
    }

    public int getS_id() {
        return s_id;
    }
}
