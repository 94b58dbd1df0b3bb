package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * List of discussions attached to a document.
 */
@Root(name = "documentDiscussions")
public class DocumentDiscussions {

    /**
     * Inline, so each discussion element is a direct child of documentDiscussions with no wrapper.
     * A reply with no discussions leaves the list empty.
     */
    @ElementList(inline = true, required = false)
    protected ArrayList<Discussion> discussion = new ArrayList<Discussion>();

    /**
     * Accepts null; getDiscussion then replaces it with a new empty list.
     */
    public void setDiscussion(ArrayList<Discussion> discussion) {
        this.discussion = discussion;
    }

    /**
     * Gets the value of the discussion property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDiscussion().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Discussion }
     *
     *
     */
    public ArrayList<Discussion> getDiscussion() {
        // Covers a null set through setDiscussion, so this getter never returns null.
        if (discussion == null) {
            discussion = new ArrayList<Discussion>();
        }
        return this.discussion;
    }
}
