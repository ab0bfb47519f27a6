/*
 * Builds a display label for a yyyy-MM-dd date string. The string is parsed for its weekday name,
 * then split into year, month and day parts, and the month number is mapped to a hard-coded French
 * month name. When the input equals today's or yesterday's date formatted the same way, a fixed
 * word is returned; tomorrow is also checked, but only when parsing succeeded. Any other date is
 * joined into a longer label. The match is by string equality, so only zero-padded input can ever
 * match.
 */
package app.format;

import app.format.date.DateHelper;
import app.format.text.StringHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateLabels {
    public static DateHelper dateHelper=new DateHelper();
    public static StringHelper stringHelper=new StringHelper();

    /**
     * Turns a yyyy-MM-dd date into a French label: today, yesterday, tomorrow,
     * or the day name followed by day, month and year.
     */
    public static String formatDayLabel(String date){
        String jour="";
        String dateFormat="";
        try {
            SimpleDateFormat dateFormatStart=new SimpleDateFormat("yyyy-MM-dd");
            java.util.Date dateTemp=dateFormatStart.parse(date);
            // The weekday name follows the default locale, not a fixed one, and its first letter
            // is upper-cased on the next line.
            dateFormat=new SimpleDateFormat("EEEE").format(dateTemp);
            jour=dateFormat.substring(0,1).toUpperCase() + dateFormat.substring(1);
        } catch (ParseException e) {
            // On a parse failure jour stays empty, which later selects the branch without a
            // weekday, and the split below still runs on the raw string.
            e.printStackTrace();
        }
        // Throws if the string has fewer than three dash-separated parts, and parseInt below
        // throws on a non-numeric month part.
        String []dateFinal=date.split("-");
        String annee=dateFinal[0];
        String mois=dateFinal[1];
        String jourMois=dateFinal[2];
        int moisInt=Integer.parseInt(mois);

        // A month number outside 1 to 12 leaves the month name empty.
        String moisFinal="";
        if(moisInt==1) moisFinal="Janvier";
        if(moisInt==2) moisFinal="Février";
        if(moisInt==3) moisFinal="Mars";
        if(moisInt==4) moisFinal="Avril";
        if(moisInt==5) moisFinal="Mai";
        if(moisInt==6) moisFinal="Juin";
        if(moisInt==7) moisFinal="Juillet";
        if(moisInt==8) moisFinal="Août";
        if(moisInt==9) moisFinal="Septembre";
        if(moisInt==10) moisFinal="Octobre";
        if(moisInt==11) moisFinal="Novembre";
        if(moisInt==12) moisFinal="Decembre";

        if(jour.equals("")){
            Date dateActu=new Date();
            if(date.equals(new SimpleDateFormat("yyyy-MM-dd").format(dateActu))){
                date="Aujourd'hui";
            }else {
                final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                final Calendar c = Calendar.getInstance();
                // Yesterday is taken from the current calendar minus one day, then formatted with
                // the same pattern so it can be compared as text.
                c.add(Calendar.DATE, -1);
                Date demain = c.getTime();

                if(date.equals(df.format(demain))){
                    date="Hier";
                }else {
                    // Day and year are copied as given, so day 07 and month 03 give "07 Mars"
                    // followed by the year, with no weekday.
                    date=jourMois + " " + moisFinal + " "+ annee;
                }
            }
        }else {
            Date dateActu=new Date();
            if(date.equals(new SimpleDateFormat("yyyy-MM-dd").format(dateActu))){
                date="Aujourd'hui";
            }else {
                final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                final Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -1);
                Date hier = c.getTime();

                if(date.equals(df.format(hier))){
                    date="Hier";
                }else {
                    // Only this branch checks tomorrow. Otherwise, day part 14 and month 03 give
                    // the capitalised weekday, then "14 Mars", then the year.
                    final DateFormat dfDemain = new SimpleDateFormat("yyyy-MM-dd");
                    final Calendar cDemain = Calendar.getInstance();
                    cDemain.add(Calendar.DATE, +1);
                    Date demain = cDemain.getTime();
                    if(date.equals(dfDemain.format(demain))){
                        date="Demain";
                    }
                    else date = jour + " " + jourMois + " " + moisFinal + " "+ annee;
                }
            }
        }
        return date;
    }
}
