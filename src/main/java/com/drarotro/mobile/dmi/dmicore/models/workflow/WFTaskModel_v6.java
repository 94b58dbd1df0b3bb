/*
 * Wraps a workflow task that arrives either as an Overdue_v6 or as an InTime_v6 wrapper, and
 * offers four comparators for sorting such tasks by due date, name, workflow or document name.
 * Each comparator reads a task's data from its overdue wrapper when that is set and from its
 * in-time wrapper otherwise, so one of the two must be non-null. The isOverdue flag is set
 * separately and no comparator reads it, so it need not agree with which wrapper is filled. All
 * comparisons are case-insensitive string comparisons, and overdue and in-time tasks are
 * interleaved by the chosen field rather than grouped.
 */
package com.drarotro.mobile.dmi.dmicore.models.workflow;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.InTime_v6;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.Overdue_v6;

import java.util.Comparator;

/**
 * This one builds a model of workflow (WF) task. Essentially it will be used for sorting a list of such tasks
 *
 */
public class WFTaskModel_v6 {

    /**
     * Protected, so subclasses and classes in this package can set it directly; it is independent
     * of the two wrapper fields.
     */
    protected boolean isOverdue;

    /**
     * Takes precedence in every comparator: when it is set, the in-time wrapper is never read.
     */
    private Overdue_v6 overdue_v6;

    /**
     * Read by the comparators only when the overdue wrapper is null.
     */
    private InTime_v6 inTime_v6;

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(boolean isOverdue) {
        this.isOverdue = isOverdue;
    }


    public Overdue_v6 getOverdue() {
        return overdue_v6;
    }

    public void setOverdue(Overdue_v6 overdue_v6) {
        this.overdue_v6 = overdue_v6;
    }

    public InTime_v6 getInTime() {
        return inTime_v6;
    }

    public void setInTime(InTime_v6 inTime_v6) {
        this.inTime_v6 = inTime_v6;
    }

    /**
     * Due dates are compared as text, so the order is chronological only when all dates share one
     * fixed-width, largest-unit-first format.
     */
    public static Comparator<WFTaskModel_v6> COMPARE_BY_DUE_DATE = new Comparator<WFTaskModel_v6>() {
        @Override
        public int compare(WFTaskModel_v6 taskOne, WFTaskModel_v6 taskTwo) {

            //both the tasks are overdue
            if(taskOne.getOverdue() != null && taskTwo.getOverdue() != null)
            {
                return
                    taskOne.getOverdue().getWfTask().getDueDate().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getDueDate());
            }
            //both the tasks are in time
            else if(taskOne.getOverdue() == null && taskTwo.getOverdue() == null)
            {
                // Reached when neither task is overdue, so each must have an in-time wrapper or
                // this throws NullPointerException.
                return taskOne.getInTime().getWfTask().getDueDate().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getDueDate());
            }
            //left is overdue, right is intime
            else if(taskOne.getOverdue() != null && taskTwo.getOverdue() == null)
            {

                // Status gives no priority: an overdue task and an in-time task are ordered purely
                // by their date strings.
                return taskOne.getOverdue().getWfTask().getDueDate().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getDueDate());
            }
            //left is intime, right is overdue
            else
            {
                // Mirrors the mixed case above with the sides swapped, so swapping the arguments
                // negates the sign, as a Comparator requires.
                return taskOne.getInTime().getWfTask().getDueDate().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getDueDate());
            }
        }
    };

    /**
     * In the mixed case, overdue name "beta" against in-time name "Alpha" gives a positive result,
     * so the in-time task sorts first.
     */
    public static Comparator<WFTaskModel_v6> COMPARE_BY_NAME = new Comparator<WFTaskModel_v6>() {
        @Override
        public int compare(WFTaskModel_v6 taskOne, WFTaskModel_v6 taskTwo) {

            //both the tasks are overdue
            if(taskOne.getOverdue() != null && taskTwo.getOverdue() != null)
            {
                return
                    taskOne.getOverdue().getWfTask().getName().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getName());
            }
            //both the tasks are in time
            else if(taskOne.getOverdue() == null && taskTwo.getOverdue() == null)
            {
                return taskOne.getInTime().getWfTask().getName().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getName());
            }
            //left is overdue, right is intime
            else if(taskOne.getOverdue() != null && taskTwo.getOverdue() == null)
            {

                return taskOne.getOverdue().getWfTask().getName().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getName());
            }
            //left is intime, right is overdue
            else
            {
                return taskOne.getInTime().getWfTask().getName().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getName());
            }
        }
    };

    /**
     * Workflow is read as a string from the task; a null workflow on either task throws
     * NullPointerException instead of sorting.
     */
    public static Comparator<WFTaskModel_v6> COMPARE_BY_WORKFLOW = new Comparator<WFTaskModel_v6>() {
        @Override
        public int compare(WFTaskModel_v6 taskOne, WFTaskModel_v6 taskTwo) {

            //both the tasks are overdue
            if(taskOne.getOverdue() != null && taskTwo.getOverdue() != null)
            {
                return
                    taskOne.getOverdue().getWfTask().getWorkflow().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getWorkflow());
            }
            //both the tasks are in time
            else if(taskOne.getOverdue() == null && taskTwo.getOverdue() == null)
            {
                return taskOne.getInTime().getWfTask().getWorkflow().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getWorkflow());
            }
            //left is overdue, right is intime
            else if(taskOne.getOverdue() != null && taskTwo.getOverdue() == null)
            {

                return taskOne.getOverdue().getWfTask().getWorkflow().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getWorkflow());
            }
            //left is intime, right is overdue
            else
            {
                return taskOne.getInTime().getWfTask().getWorkflow().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getWorkflow());
            }
        }
    };

    /**
     * Goes one level deeper than the other comparators, through the task's document, so each task
     * must carry a document with a name.
     */
    public static Comparator<WFTaskModel_v6> COMPARE_BY_DOC_NAME = new Comparator<WFTaskModel_v6>() {
        @Override
        public int compare(WFTaskModel_v6 taskOne, WFTaskModel_v6 taskTwo) {

            //both the tasks are overdue
            if(taskOne.getOverdue() != null && taskTwo.getOverdue() != null)
            {
                return
                    taskOne.getOverdue().getWfTask().getDocument().getName().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getDocument().getName());
            }
            //both the tasks are in time
            else if(taskOne.getOverdue() == null && taskTwo.getOverdue() == null)
            {
                return taskOne.getInTime().getWfTask().getDocument().getName().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getDocument().getName());
            }
            //left is overdue, right is intime
            else if(taskOne.getOverdue() != null && taskTwo.getOverdue() == null)
            {

                return taskOne.getOverdue().getWfTask().getDocument().getName().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getDocument().getName());
            }
            //left is intime, right is overdue
            else
            {
                return taskOne.getInTime().getWfTask().getDocument().getName().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getDocument().getName());
            }
        }
    };


}
