/*
 * Computes years, months and days between a birth date and now in the default calendar and time
 * zone, subtracting each field and borrowing days and months as in written subtraction.
 */
package net.lanrenia.hello.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Works out how old someone born on a given date is today, as an AgeSpan.
 */
class AgeCalculator {

    static AgeSpan calculateAge(Date birthDate) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar now = Calendar.getInstance();

        int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int months = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        int days = now.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH);

        // A day of the month not reached yet borrows the length of the previous month.
        if (days < 0) {
            months--;
            Calendar previousMonth = (Calendar) now.clone();
            previousMonth.add(Calendar.MONTH, -1);
            // Example: born 20 March, today 5 May. Days are 5 - 20 = -15, plus April's 30 gives
            // 15; months are 2 - 1 = 1; years stay unchanged.
            days += previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // A month not reached yet this year means the birthday is still ahead.
        if (months < 0) {
            years--;
            months += 12;
        }
        return new AgeSpan(days, months, years);
    }
}
