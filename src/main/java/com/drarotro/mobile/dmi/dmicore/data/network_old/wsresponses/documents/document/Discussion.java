package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One message of a document discussion. The elements id, author, content and dateCreate are
 * required.
 */
@Root(name = "discussion")
public class Discussion {

    @Element
    protected int id;
    /**
     * data = true reads author, content and dateCreate as CDATA, so markup inside the text is kept
     * as is.
     */
    @Element(data = true)
    protected String author;
    @Element(data = true)
    protected String content;
    /**
     * Optional, so a message without responseTo reads as 0.
     */
    @Element(required = false)
    protected int responseTo;
    /**
     * Kept as the raw string sent; no date parsing happens here.
     */
    @Element(data = true)
    protected String dateCreate;

    /**
     * Récupère la valeur de la propriété id.
     * 
     */
    public int getId() {
        return id;
    }

    /**
     * Définit la valeur de la propriété id.
     * 
     */
    public void setId(int value) {
        this.id = value;
    }

    /**
     * Récupère la valeur de la propriété author.
     * 
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Définit la valeur de la propriété author.
     * 
     */
    public void setAuthor(String value) {
        this.author = value;
    }

    /**
     * Récupère la valeur de la propriété content.
     * 
     */
    public String getContent() {
        return content;
    }

    /**
     * Définit la valeur de la propriété content.
     * 
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Récupère la valeur de la propriété responseTo.
     * 
     */
    public int getResponseTo() {
        return responseTo;
    }

    /**
     * Définit la valeur de la propriété responseTo.
     * 
     */
    public void setResponseTo(int value) {
        this.responseTo = value;
    }

    /**
     * Récupère la valeur de la propriété dateCreate.
     * 
     */
    public String getDateCreate() {
        return dateCreate;
    }

    /**
     * Définit la valeur de la propriété dateCreate.
     * 
     */
    public void setDateCreate(String value) {
        this.dateCreate = value;
    }

    /**
     * Equality uses the id alone, so ArrayList contains, remove and indexOf match a discussion by
     * id whatever its text.
     */
    @Override
    public boolean equals(Object obj) {
        Discussion disc = (Discussion)obj;
        return disc.getId()==id;
    }
}
