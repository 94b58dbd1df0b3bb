/*
 * Turns XML response text from the server into typed response objects with the Simple XML
 * Persister, and downloads document files over HTTP. Most parsers read the text first as a success
 * type, then, if that throws, read a second reader over the same text as the matching failure
 * type, and return whichever parsed, or null. Every read passes false as the strict flag, so
 * elements and attributes the target class does not map are ignored rather than failing the parse.
 * Two static fields hold state shared by every instance and static call. authenticate and
 * downloadDocument write statusCode, and getStatusCode reads back whichever call ran last.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.os.Environment;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.AddComment;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.AddCommentFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.AuthenticationFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.DocumentProperties;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.DocumentPropertiesFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.Explore;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.ExploreSearch;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.ListItems;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.ListItemsFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.UserXML;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.folder.AddFolder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.folder.AddFolderFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.AddDocument;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.AddDocumentFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.DocumentDetails;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.DocumentDetailsFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.DocumentDiscussions;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.DocumentDiscussionsFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.DocumentTypes;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.Indexes;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.favorites.AddToFavorite;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.favorites.AddToFavoriteFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.favorites.DeleteFromFavorite;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.favorites.DeleteFromFavoriteFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.CountNotifications;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.CountNotificationsFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.Favorites;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.FavoritesFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifDiscussions;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifDiscussionsFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifDocuments;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifDocumentsFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifFolders;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifFoldersFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.tasks.Result;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.items.Search;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.items.SearchFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Mixes static and instance methods that share the same static fields, so creating several
 * instances does not give each one its own status code or stored text.
 */
public class XMLSerializer {

    /**
     * Static, yet read and written only through the instance methods getXmlData and setXmlData, so
     * a value set through one instance is seen through every other. The local variable of the same
     * name in authenticate shadows it and never changes it.
     */
    private static String xmlData = "";
    /**
     * Stays 0 until authenticate or downloadDocument assigns it. After that it keeps the last
     * value written, because a failed parse can leave it untouched.
     */
    private static int statusCode;

    File rootDir;

    /**
     * Only records the external storage root in rootDir. None of the parsing or download methods
     * read it.
     */
    public XMLSerializer(){
        rootDir = Environment.getExternalStorageDirectory();
    }

    /**
     * Parses as UserXML, falls back to AuthenticationFail on compacted text, and then sets
     * statusCode. It is 200 when either type parsed, or the integer value of the text when nothing
     * parsed. For example, a body of exactly "401" fails both reads, sets statusCode to 401 and
     * returns null.
     */
    public static Object authenticate(String data) {
        // Works on a local copy, so the whitespace edits below change only what this call parses
        // and never the static xmlData.
        String xmlData = data;
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader2 = null;
        try {
            try {
                object = serializer.read(UserXML.class,reader ,false);
            } catch (Exception e2) {
                Exception e;
                try {
                    // the error response is parsed again after compacting its whitespace
                    xmlData = xmlData.replaceAll("<error>\n","<error>");
                    // Deletes every pair of spaces, scanning left to right. An indent of four
                    // spaces vanishes, three spaces leave one, and a single space between words is
                    // kept.
                    xmlData = xmlData.replaceAll("  ","");
                    // A fresh reader is needed because the first reader was consumed by the failed
                    // UserXML read and cannot start again from the beginning.
                    reader2 = new StringReader(xmlData);
                    object = serializer.read(AuthenticationFail.class,reader2,false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // The UserXML exception is printed even when the AuthenticationFail read
                // succeeded, so a stack trace in the log does not by itself mean null was
                // returned.
                e = e2;
                e.printStackTrace();
            }
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (reader2 != null) {
                    reader2.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // an unparsable response may be a bare status code
        if (object == null && xmlData != null && !xmlData.equalsIgnoreCase("")) {
            try {
                // Runs on the compacted text. A body such as "500" parses to 500, while any
                // non-numeric text falls to the catch.
                statusCode = Integer.parseInt(xmlData);
            } catch (NumberFormatException e3) {
                // On a non-numeric body statusCode is not reassigned and still holds the value
                // from the previous authenticate or download.
                object = null;
                e3.printStackTrace();
            }
        } else if (object != null) {
            // 200 is also set when the AuthenticationFail type parsed, so callers must check the
            // returned object's class to tell success from failure.
            statusCode = 200;
        }
        return object;
    }

    /**
     * Reads the shared static value, so it reports the last status written by any caller, not one
     * tied to this instance.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public String getXmlData() {
        return xmlData;
    }

    /**
     * Assigns through the class name, which makes the new text visible to every instance.
     */
    public void setXmlData(String xmlData) {
        XMLSerializer.xmlData = xmlData;
    }

    /**
     * Single-type parse with no failure type: any exception, including an error response, yields
     * null.
     */
    public static Explore explore(String xmlData) {
        Explore explore = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);

        try {
            explore = serializer.read(Explore.class, reader, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return explore;
    }

    /**
     * Same single-type parse as explore. A body that does not match ExploreSearch returns null.
     */
    public static ExploreSearch exploreSearch(String xmlData) {
        ExploreSearch exploreSearch = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        try {

            exploreSearch = serializer.read(ExploreSearch.class,reader ,false);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return exploreSearch;
    }

    /**
     * Two readers are built over one string because a StringReader consumed by the first read
     * cannot be rewound for the fallback. The caller gets an AddFolder, an AddFolderFail or null
     * and must distinguish them with instanceof.
     */
    public Object addFolder(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();

        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);

        try {
            try {
                object = serializer.read(AddFolder.class,reader ,false);
            } catch (Exception e2) {
                try {
                    object = serializer.read(AddFolderFail.class, reader1, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e2.printStackTrace();
            }
        } finally {
            try {
                reader.close();
                reader1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }


    /**
     * Returns DocumentDetails, DocumentDetailsFail or null, using the same two-reader fallback as
     * addFolder.
     */
    public static Object getDocumentDetails(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);
        try {
            try {
                object = serializer.read(DocumentDetails.class, reader, false);
            } catch (Exception e2) {
                try {
                    object = serializer.read(DocumentDetailsFail.class, reader1, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e2.printStackTrace();
            }
        } finally {
            try {
                reader.close();
                reader1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Returns null instead of an empty result when the text does not match DocumentTypes.
     */
    public static DocumentTypes getDocumentTypes(String data) {
        DocumentTypes listOfTypes = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(data);
        try {
            listOfTypes = serializer.read(DocumentTypes.class, reader, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return listOfTypes;
    }

    public static Indexes loadIndexes(String xmlData) {
        Indexes listOfIndex = null;
        Serializer serializer = new Persister();
        // The raw response is passed to Debug.i before parsing, so it reaches that call even when
        // the parse later fails.
        Debug.i(xmlData);
        Reader reader = new StringReader(xmlData);
        try {
            listOfIndex = serializer.read(Indexes.class, reader, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listOfIndex;
    }

    /**
     * Same two-reader fallback, yielding AddDocument, AddDocumentFail or null. The raw text is
     * handed to Debug.i before either read.
     */
    public Object addDocument(String xmlData) {

        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);
        Debug.i(xmlData);
        try {
            try {
                object = serializer.read(AddDocument.class,reader ,false);
            } catch (Exception e2) {
                try {
                    object = serializer.read(AddDocumentFail.class, reader1, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                e2.printStackTrace();
            }


        } finally {
            try {
                reader.close();
                reader1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Returns Search when the text matches, otherwise SearchFail, otherwise null.
     */
    public static Object search(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);
        try {
            try {
                object = serializer.read(Search.class,reader ,false);
            } catch (Exception e2) {
                try {
                    object = serializer.read(SearchFail.class, reader1, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                e2.printStackTrace();
            }


        } finally {
            try {
                reader.close();
                reader1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Same success-then-failure fallback, but the readers are not wrapped in a finally block. It
     * returns DocumentDiscussions, DocumentDiscussionsFail or null.
     */
    public static Object getDiscussions(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);

        try {
            object = serializer.read(DocumentDiscussions.class,reader ,false);
        } catch (Exception e2) {
            try {
                object = serializer.read(DocumentDiscussionsFail.class, reader1, false);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e2.printStackTrace();
        }
        return object;
    }

    /**
     * Returns AddComment, AddCommentFail or null through the two-reader fallback.
     */
    public static Object addComment(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);

        try {

            try {
                object = serializer.read(AddComment.class, reader, false);
            } catch (Exception e2) {
                try {
                    object = serializer.read(AddCommentFail.class, reader1, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e2.printStackTrace();
            }

        } finally {
            try {
                reader.close();
                reader1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return object;
    }

    /**
     * Parses a Result with no failure type. The text is trimmed first, because an XML declaration
     * must be the very first characters of a document, so leading blank lines would make the read
     * throw. A null argument throws from trim rather than returning null.
     */
    public Object todolist(String xmlData) {

        Object listFiles = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData.trim());

        try {

            listFiles = serializer.read(Result.class, reader, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listFiles;
    }

    /**
     * Downloads the document with Basic authentication and writes it to filePath. It returns null
     * for a non-200 status or an aborted request. Every other path, including an empty entity,
     * returns a File for filePath.
     */
    public static File downloadDocument(int idDocument, String filePath) {
        // The URL is built from the configured server address, a fixed download path and the
        // numeric id.
        String fileURL = Helper.buildUrl(DMIApplications.getAddress(), "/browse/download/idDocument/",
                String.valueOf(idDocument));
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet getRequest = new HttpGet(fileURL);
        String auth = Helper.buildAuthenticationBase64();
        // The credential string from Helper is sent as an HTTP Basic Authorization header on this
        // single request.
        getRequest.addHeader("Authorization", "Basic " + auth);

        FileOutputStream out;

        try {
            HttpResponse getResponse = client.execute(getRequest);
            // Written to the shared static field, so getStatusCode called after a download reports
            // this response's status, e.g. 404.
            statusCode = getResponse.getStatusLine().getStatusCode();

            if (statusCode != HttpStatus.SC_OK) {
                // Returns before the entity is touched, so no file is created or truncated on a
                // non-200 response.
                return null;
            }

            HttpEntity getResponseEntity = getResponse.getEntity();

            if (getResponseEntity != null) {
                // Creates the file or truncates an existing one at filePath. The parent directory
                // must already exist, otherwise the constructor throws and the method returns
                // null.
                out = new FileOutputStream(new File(filePath));
                InputStream input = getResponseEntity.getContent();
                // The 1024-byte buffer copies a 2500-byte body in three writes of 1024, 1024 and
                // 452 bytes. The loop ends when read returns -1 at end of stream.
                byte data[] = new byte[1024];

                int len;

                while ((len = input.read(data)) > 0) {
                    out.write(data, 0, len);
                }

                out.close();

            }
        } catch (IOException e) {
            // Aborting releases the connection held by the failed request before null is returned.
            getRequest.abort();
            e.printStackTrace();
            return null;
        }

        return new File(filePath);
    }

    /**
     * Reads CountNotifications, falling back to CountNotificationsFail. Neither reader is closed
     * in a finally block.
     */
    public static Object getNotifications(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);

        try {
            object = serializer.read(CountNotifications.class, reader, false);
        } catch (Exception e2) {
            try {
                object = serializer.read(CountNotificationsFail.class, reader1, false);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e2.printStackTrace();
        }
        return object;
    }


    /**
     * The expected type depends on the navigation drawer's current section at call time, not on
     * the response itself. Index 1 maps to documents, 2 to folders, 3 to discussions and 4 to
     * favorites. Each index falls back to its matching failure type.
     */
    public Object getListNotifications(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);
        // Read when the response arrives, so if the user switched sections after making the
        // request, the text is parsed against the new section's type. Any index outside 1 to 4
        // returns null without parsing.
        switch (MaterialNavigationDrawer.getCurrentSection().getIndex()) {

            case 1:
                try {
                    object = serializer.read(NotifDocuments.class, reader, false);
                } catch (Exception e2) {
                    try {
                        object = serializer.read(NotifDocumentsFail.class, reader1, false);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e2.printStackTrace();
                }
                break;
            case 2:
                try {
                    object = serializer.read(NotifFolders.class, reader, false);
                } catch (Exception e2) {
                    try {
                        object = serializer.read(NotifFoldersFail.class, reader1, false);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e2.printStackTrace();
                }
                break;
            case 3:
                try {
                    object = serializer.read(NotifDiscussions.class, reader, false);
                } catch (Exception e2) {
                    try {
                        object = serializer.read(NotifDiscussionsFail.class, reader1, false);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e2.printStackTrace();
                }
                break;
            case 4:
                try {
                    object = serializer.read(Favorites.class, reader, false);
                } catch (Exception e2) {
                    try {
                        object = serializer.read(FavoritesFail.class, reader1, false);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e2.printStackTrace();
                }
                break;
        }

        return object;
    }


    /**
     * Returns DocumentProperties, DocumentPropertiesFail or null, closing both readers in the
     * finally block.
     */
    public static Object getDocumentProperties(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);
        try {


            try {
                object = serializer.read(DocumentProperties.class, reader, false);
            } catch (Exception e2) {
                try {
                    object = serializer.read(DocumentPropertiesFail.class, reader1, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e2.printStackTrace();
            }


        } finally {
            try {
                reader.close();
                reader1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Returns AddToFavorite, AddToFavoriteFail or null through the same two-reader fallback.
     */
    public static Object getAddDocumentToFavorite(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);
        try {

            try {
                object = serializer.read(AddToFavorite.class, reader, false);
            } catch (Exception e2) {
                try {
                    object = serializer.read(AddToFavoriteFail.class, reader1, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e2.printStackTrace();
            }

        } finally {
            try {
                reader.close();
                reader1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Returns DeleteFromFavorite, DeleteFromFavoriteFail or null, mirroring
     * getAddDocumentToFavorite.
     */
    public static Object getDeleteDocumentFromFavorite(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);
        try {


            try {
                object = serializer.read(DeleteFromFavorite.class, reader, false);
            } catch (Exception e2) {
                try {
                    object = serializer.read(DeleteFromFavoriteFail.class, reader1, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e2.printStackTrace();
            }

        } finally {
            try {
                reader.close();
                reader1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Returns ListItems, ListItemsFail or null through the same two-reader fallback.
     */
    public static Object getListItems(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData);
        Reader reader1 = new StringReader(xmlData);
        try {


            try {
                object = serializer.read(ListItems.class, reader, false);
            } catch (Exception e2) {
                try {
                    object = serializer.read(ListItemsFail.class, reader1, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e2.printStackTrace();
            }


        } finally {
            try {
                reader.close();
                reader1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public static Object getListUsers(String xmlData) {
        Object object = null;
        Serializer serializer = new Persister();
        Reader reader = new StringReader(xmlData.trim());

        try {
            object = serializer.read(Users.class, reader, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

}
