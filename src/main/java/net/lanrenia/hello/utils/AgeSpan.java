/*
 * Holds an age as separate day, month and year counts, fixed by the constructor (days first, years
 * last), exposing only the years and a readable text.
 */
package net.lanrenia.hello.utils;

class AgeSpan {
    private int days;
    private int months;
    private int years;

    public AgeSpan(int days, int months, int year)
    {
        this.days=days;
        this.months=months;
        this.years=year;
    }
    public int getYears()
    {
        return this.years;
    }

    public String toString()
    {
        return this.years + " Years, " + this.months + " Months, " + this.days + " Days";
    }
}
