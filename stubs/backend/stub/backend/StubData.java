// Stand-in for the app's server and the outside web services: the data set of the stand-in
// backend (StubBackend), read from the JSON files in stubs/data.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Cities, airports, fares, hotels, activities and the services' tables, with the look-ups the
 * backend computes its answers from. Ids are kept bare ("PARI", "CDG"); the wire form adds "-sky".
 */
final class StubData {

    static class Theme { String name, image; }
    static class City { String id, name, country, country_id, region, image; double lat, lng; List<String> themes; int temperature; }
    static class Airport { String id, name, city; int num; double lat, lng; }
    static class Fare {
        String carrier, agent, image, agent_image, depart;
        @SerializedName("return") String back;
        int stops, bags, bag_fee, max_km;
        double base, per_km;
    }
    static class Hotel { String id, city, name, review_word, image; int stars, price; double review_score; }
    static class Activity { String city, title, slug; }
    static class Ad { String region, text, company, image, url; }
    static class IpPlace { String cidr, city; }
    static class Identity { String network, token, user_id, first_name, last_name, email, username, gender, birth_year, home_city; }
    static class Block { String image; Map<String, String> text; }

    private static class PlacesFile { List<Theme> themes; List<City> cities; List<Airport> airports; }
    private static class ServicesFile { List<Ad> ads; List<IpPlace> ip_places; List<Identity> identities; Map<String, Block> when_to_travel; }

    final List<Theme> themes;
    final List<City> cities;
    final List<Airport> airports;
    final List<Fare> fares;
    final List<Hotel> hotels;
    final List<Activity> activities;
    final List<Ad> ads;
    final List<IpPlace> ipPlaces;
    final List<Identity> identities;
    final Map<String, Block> whenToTravel;

    /** Reads the folder named by talteza.backend.data (default stubs/data, from the project folder). */
    StubData() throws IOException {
        File dir = new File(System.getProperty("talteza.backend.data", "stubs/data"));
        PlacesFile places = read(dir, "places.json", PlacesFile.class);
        ServicesFile services = read(dir, "services.json", ServicesFile.class);
        themes = places.themes;
        cities = places.cities;
        airports = places.airports;
        fares = read(dir, "flights.json", new TypeToken<List<Fare>>() { }.getType());
        hotels = read(dir, "hotels.json", new TypeToken<List<Hotel>>() { }.getType());
        activities = read(dir, "activities.json", new TypeToken<List<Activity>>() { }.getType());
        ads = services.ads;
        ipPlaces = services.ip_places;
        identities = services.identities;
        whenToTravel = services.when_to_travel;
    }

    /** Gson reads leniently, so the files may start with // comments. */
    private static <T> T read(File dir, String name, Type type) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        }
    }

    /** "pari-sky" and "PARI" both give "PARI". */
    static String bare(String id) {
        return id == null ? "" : id.trim().replace("-sky", "").toUpperCase();
    }

    static String sky(String id) {
        return id + "-sky";
    }

    City city(String id) {
        for (City c : cities) if (c.id.equals(bare(id))) return c;
        return null;
    }

    Airport airport(String id) {
        for (Airport a : airports) if (a.id.equals(bare(id))) return a;
        return null;
    }

    List<Airport> airportsOf(City city) {
        List<Airport> list = new ArrayList<>();
        for (Airport a : airports) if (a.city.equals(city.id)) list.add(a);
        return list;
    }

    /** Comma-separated city or airport ids to airports: a city stands for all its airports. */
    List<Airport> origins(String ids) {
        List<Airport> list = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            City c = city(id);
            Airport a = airport(id);
            if (c != null) list.addAll(airportsOf(c));
            else if (a != null) list.add(a);
        }
        return list;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** The city of the first address range that holds the address, or null. */
    City cityOfAddress(InetAddress address) {
        byte[] ip = address.getAddress();
        for (IpPlace p : ipPlaces) {
            try {
                String[] parts = p.cidr.split("/");
                byte[] net = InetAddress.getByName(parts[0]).getAddress();
                int bits = Integer.parseInt(parts[1]);
                if (net.length != ip.length) continue;
                boolean match = true;
                for (int i = 0; i < bits && match; i++) {
                    int mask = 0x80 >> (i % 8);
                    match = (net[i / 8] & mask) == (ip[i / 8] & mask);
                }
                if (match) return city(p.city);
            } catch (IOException | RuntimeException e) {
                // a malformed row matches nothing
            }
        }
        return null;
    }
}
