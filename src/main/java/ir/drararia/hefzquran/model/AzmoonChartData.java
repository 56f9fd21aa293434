/*
 * Mutable pair of a date string and an Integer average score, filled through the constructor or
 * the setters.
 */
package ir.drararia.hefzquran.model;

public class AzmoonChartData {
    private String date;
    private Integer avgScore;

    /**
     * Takes the score first and the date second, the reverse of the field order.
     */
    public AzmoonChartData(Integer avgScore, String date) {
        this.avgScore = avgScore;
        this.date = date;
    }

    public AzmoonChartData() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Integer avgScore) {
        this.avgScore = avgScore;
    }
}
