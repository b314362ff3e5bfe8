/*
 * Realm-stored teaser record: an id as primary key, display text, button text and a start and end
 * date, with only a no-argument constructor and a getter and setter per field.
 */
package com.zentalio.earthmiles.models.pojosforwebservice;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class TeaserData extends RealmObject {

    /**
     * Primary key, so each stored teaser needs a distinct id; Realm finds and links rows by it.
     */
    @PrimaryKey
    private Long id;
    private String text;
    private String btnText;
    private Date start;
    private Date end;

    /**
     * Realm needs a public no-argument constructor to build instances when reading rows.
     */
    public TeaserData() {
    }

    public String getBtnText() {
        return btnText;
    }

    public Date getEnd() {
        return end;
    }

    public Long getId() {
        return id;
    }

    public Date getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setText(String text) {
        this.text = text;
    }

}
