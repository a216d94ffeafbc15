/*
 * Part of the API stand-in (see ApiServer): weather/get. It finds the city the app asks for (cityname) in
 * weather.csv, where each city has its names, place, time zone, humidity and each month's usual low, high
 * and weather, and works the answer out for now in that city: the temperature by the hour between the
 * month's low and high, sunrise and sunset from the latitude and the date, day or night icons, and the
 * next three days from their months. The answer is the weather object itself, as the app parses it.
 */
package api;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

class WeatherHandler extends ApiHandler {

    @Override
    String answer() throws Exception {
        String city = params.get("cityname");
        for (String line : data("weather.csv").split("\n")) {
            String[] fields = line.trim().split(";");
            if (!line.startsWith("#") && fields.length == 6 && Arrays.asList(fields[0].split("\\|")).contains(city)) {
                return weather(city, fields);
            }
        }
        throw new IllegalArgumentException("unknown city " + city);
    }

    static String weather(String city, String[] line) {
        double latitude = Math.toRadians(Double.parseDouble(line[1]));
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(line[3]));
        String[] months = line[5].split(",");
        String[] month = months[now.getMonthValue() - 1].split("/");
        int low = Integer.parseInt(month[0]);
        int high = Integer.parseInt(month[1]);
        double hour = now.getHour() + now.getMinute() / 60.0;
        // coldest before dawn, warmest at 15:00
        long temp = Math.round((low + high) / 2.0 + (high - low) / 2.0 * Math.cos(2 * Math.PI * (hour - 15) / 24));
        // the sun's declination today, and the hours from sunrise to noon at this latitude
        double declination = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (now.getDayOfYear() + 10) / 365.0));
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, -Math.tan(latitude) * Math.tan(declination))))) / 15;
        double noon = 12 - Double.parseDouble(line[2]) / 15 + now.getOffset().getTotalSeconds() / 3600.0;
        boolean day = hour >= noon - halfDay && hour < noon + halfDay;
        StringBuilder forecast = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            forecast.append(i > 1 ? ",{" : "{").append(conditions(months[now.plusDays(i).getMonthValue() - 1].split("/"), "d")).append('}');
        }
        return "{\"tempunits\":0,\"time\":" + now.toEpochSecond() + ",\"location\":" + quote(city)
                + ",\"currentconditions\":{\"temp\":" + temp + ",\"humidity\":" + line[4]
                + ",\"sunrise\":\"" + clock(noon - halfDay) + "\",\"sunset\":\"" + clock(noon + halfDay)
                + "\",\"datetime\":\"" + now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) + "\","
                + conditions(month, day ? "d" : "n") + "},\"forecast\":[" + forecast + "]}";
    }

    /** A month's low, high and weather, with its icon for the day or the night ("d" or "n") and for the night. */
    static String conditions(String[] month, String icon) {
        String code = String.format("%02d", Integer.parseInt(month[2]));
        return "\"low\":" + month[0] + ",\"high\":" + month[1] + ",\"text\":" + quote(month[3]) + ",\"englishtext\":"
                + quote(month[3]) + ",\"icon\":\"" + icon + code + "\",\"iconns\":\"n" + code + "\"";
    }

    static String clock(double hours) {
        long minutes = Math.round(hours * 60);
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }
}
