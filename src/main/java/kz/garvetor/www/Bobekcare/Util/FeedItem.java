/*
 * A plain mutable holder with one getter and one setter per field, and no checks. Every field
 * keeps Java's default (0, false or null) until a list sets it, so an unset price cannot be told
 * apart from a price of zero.
 */
package kz.garvetor.www.Bobekcare.Util;

/**
 * One row of any of the app's lists: a product, a basket entry, a child or a message. Each list
 * fills only the fields it shows.
 */
public class FeedItem {

    private int id;
    private int deleteId;
    private String name;
    /**
     * Prices are whole ints with no fractional part; the catalogue's filter compares them with
     * bounds such as 10000 and 20000.
     */
    private int price;
    private int old_price;
    /**
     * Stays 0 for a product the server gives no rating.
     */
    private int rating;
    /**
     * False until set, so an item reads as not favoured unless its list says otherwise.
     */
    private boolean favourite;
    private String photo;
    /**
     * Held as text, so a value such as 92 is shown as given, as Размер: 92 in a basket row.
     */
    private String razmer1;
    private String color;
    /**
     * The basket row shows it as, for example, Количество: 2.
     */
    private int count;
    /**
     * Kept as text and shown as stored, for example 15-5-2020 in the children list.
     */
    private String date;
    private String gender;
    /**
     * Whole numbers. A child's weight of 14 is listed as Вес: 14.
     */
    private int height;
    private int weight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDeleteId() {
        return deleteId;
    }

    public void setDeleteId(int deleteId) {
        this.deleteId = deleteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOld_price() {
        return old_price;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRazmer1() {
        return razmer1;
    }

    public void setRazmer1(String razmer1) {
        this.razmer1 = razmer1;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
