/*
 * Static readers turn raw server response bodies into typed model objects, and every one goes
 * through the private generic map method and its single shared Jackson mapper. A caller passes the
 * body string and gets back the model, or an array for list answers. Failures are logged through
 * Debug and come back as null, never as a thrown parse error. The workflow-task reader chooses its
 * target class from the server version held by DMIApplications, so that version must be set before
 * the call for the v6 shape to be picked.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.AuthToken;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comments;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Error;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Errors;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Explore;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.StrongAuth;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.sdp.DMS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Types;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json.CountNotifcationsJson;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json.NotificationsJson;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.tasks.Task;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Groups;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking.Classifying;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.ListWFTasks;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.ListWFTasks_v6;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.WFTaskCheck2;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.WFTaskDocument;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Maps the JSON answers of the server onto the response models through their Jackson
 * annotations. Keys a model does not declare are skipped. A body that cannot be read as the
 * expected model gives null (an empty list for getDMS), which the callers test for.
 */
public class JSONMapper {

    /**
     * Configured once in the static initializer and then only read from. Any later configure call
     * would change parsing for every reader here at once.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static <T> T map(String json, Class<T> type) {
        // A null body returns null straight away, with no log line, just like an unreadable one.
        if (json == null) return null;
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            Debug.e("JSONMapper " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * DMS list of the directory server: a JSON array of DMS entries.
     */
    public static ArrayList<DMS> getDMS(String json) {
        DMS[] list = map(json, DMS[].class);
        // Arrays.asList gives a fixed-size view, so it is copied into a new ArrayList that callers
        // may grow. Both a null body and "[]" end as an empty list.
        return list == null ? new ArrayList<DMS>() : new ArrayList<>(Arrays.asList(list));
    }

    public static Object getAuthToken(String json) {
        return map(json, AuthToken.class);
    }

    public static Object getStrongAuth(String json) {
        return map(json, StrongAuth.class);
    }

    public static Users getListUsers(String json) {
        return map(json, Users.class);
    }

    public static Object getListGroups(String json) {
        return map(json, Groups.class);
    }

    public static Object getExploreV2(String json) {
        return map(json, Explore.class);
    }

    /**
     * GET /ws/v2/favorites answers the same folders/documents lists as a folder.
     */
    public static Object getFavoritesV2(String json) {
        return map(json, Explore.class);
    }

    public static Documents getDocumentDetails(String json) {
        return map(json, Documents.class);
    }

    public static Object getDocumentTypesV2(String json) {
        return map(json, Types.class);
    }

    public static Dataroom[] getDatarooms(String json) {
        // Unlike getDMS, a failure here gives null rather than an empty array, so callers must
        // check for null before iterating.
        return map(json, Dataroom[].class);
    }

    public static Object getWfTaskDocument(String json) {
        return map(json, WFTaskDocument.class);
    }

    public static Object makeCheckTask(String json) {
        return map(json, WFTaskCheck2.class);
    }

    /**
     * Waiting workflow tasks: servers from 6.0.0 answer the v6 task shape.
     */
    public static Object getWaitingWFList(String json) {
        // With no stored version, the older ListWFTasks shape is used. A version that compares
        // equal to Constants.VERSION_600 (result 0) or above it selects ListWFTasks_v6.
        if (DMIApplications.getVersion() != null
                && Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), Constants.VERSION_600) >= 0) {
            return map(json, ListWFTasks_v6.class);
        }
        return map(json, ListWFTasks.class);
    }

    public static Object getNotificationsCount(String json) {
        return map(json, CountNotifcationsJson.class);
    }

    public static Object getNotifications(String json) {
        return map(json, NotificationsJson.class);
    }

    public static Object getComments(String json) {
        return map(json, Comments.class);
    }

    public static Object getFilingList(String json) {
        return map(json, Classifying.class);
    }

    public static Object getTask(String json) {
        return map(json, Task.class);
    }

    public static Task[] getTasks(String json) {
        // Returns null on an unreadable body, just as getDatarooms does.
        return map(json, Task[].class);
    }

    /**
     * Error body of the form {"error":{"code":…}}.
     */
    public static Object getError(String json) {
        Error error = map(json, Error.class);
        // Unknown keys are skipped, so a body like {"errors":[…]} still parses into an Error whose
        // error field is null. That case is turned into null here, letting the caller try
        // getErrors instead.
        return error != null && error.getError() != null ? error : null;
    }

    /**
     * Error body of the form {"errors":[{"code":…}]}.
     */
    public static Object getErrors(String json) {
        // There is no inner check here, so any JSON object body gives a non-null Errors even when
        // its errors key is absent.
        return map(json, Errors.class);
    }
}
