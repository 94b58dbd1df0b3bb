package com.drarotro.mobile.dmi.dmicore.models.workflow;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.InTime;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.Overdue;

import java.util.Comparator;

/**
 * This one builds a model of workflow (WF) task. Essentially it will be used for sorting a list of such tasks
 *
 */
public class WFTaskModel {

    /**
     * The comparators go by whether overdue is set, not by this flag; the two are set separately
     * and nothing here keeps them in step.
     */
    protected boolean isOverdue;

    /**
     * One of overdue and inTime is expected per model. The comparators read inTime whenever
     * overdue is null, so a model with neither throws NullPointerException.
     */
    private Overdue overdue;

    private InTime inTime;

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(boolean isOverdue) {
        this.isOverdue = isOverdue;
    }


    public Overdue getOverdue() {
        return overdue;
    }

    public void setOverdue(Overdue overdue) {
        this.overdue = overdue;
    }

    public InTime getInTime() {
        return inTime;
    }

    public void setInTime(InTime inTime) {
        this.inTime = inTime;
    }

    /**
     * Sorts by due date as text, ignoring case. Each side's task comes from overdue if it is set,
     * otherwise from inTime. The four branches only pick those sources, so overdue and in-time
     * tasks end up in one order rather than in two groups.
     */
    public static Comparator<WFTaskModel> COMPARE_BY_DUE_DATE = new Comparator<WFTaskModel>() {
        @Override
        public int compare(WFTaskModel taskOne, WFTaskModel taskTwo) {

            //both the tasks are overdue
            if(taskOne.getOverdue() != null && taskTwo.getOverdue() != null)
            {
                return
                    taskOne.getOverdue().getWfTask().getDueDate().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getDueDate());
            }
            //both the tasks are in time
            else if(taskOne.getOverdue() == null && taskTwo.getOverdue() == null)
            {
                return taskOne.getInTime().getWfTask().getDueDate().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getDueDate());
            }
            //left is overdue, right is intime
            else if(taskOne.getOverdue() != null && taskTwo.getOverdue() == null)
            {

                // A mixed pair is still ordered by date alone; being overdue gives no precedence.
                return taskOne.getOverdue().getWfTask().getDueDate().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getDueDate());
            }
            //left is intime, right is overdue
            else
            {
                return taskOne.getInTime().getWfTask().getDueDate().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getDueDate());
            }
        }
    };

    /**
     * Uses the same source rule as the due-date comparator and orders by task name, ignoring case;
     * a null name throws.
     */
    public static Comparator<WFTaskModel> COMPARE_BY_NAME = new Comparator<WFTaskModel>() {
        @Override
        public int compare(WFTaskModel taskOne, WFTaskModel taskTwo) {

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
     * Orders by each task's workflow string, with the task taken from overdue or else inTime.
     */
    public static Comparator<WFTaskModel> COMPARE_BY_WORKFLOW = new Comparator<WFTaskModel>() {
        @Override
        public int compare(WFTaskModel taskOne, WFTaskModel taskTwo) {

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
     * Orders by document name, ignoring case; every task needs a non-null name, as
     * compareToIgnoreCase throws on null.
     */
    public static Comparator<WFTaskModel> COMPARE_BY_DOC_NAME = new Comparator<WFTaskModel>() {
        @Override
        public int compare(WFTaskModel taskOne, WFTaskModel taskTwo) {

            //both the tasks are overdue
            if(taskOne.getOverdue() != null && taskTwo.getOverdue() != null)
            {
                return
                    taskOne.getOverdue().getWfTask().getDocumentName().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getDocumentName());
            }
            //both the tasks are in time
            else if(taskOne.getOverdue() == null && taskTwo.getOverdue() == null)
            {
                return taskOne.getInTime().getWfTask().getDocumentName().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getDocumentName());
            }
            //left is overdue, right is intime
            else if(taskOne.getOverdue() != null && taskTwo.getOverdue() == null)
            {

                return taskOne.getOverdue().getWfTask().getDocumentName().compareToIgnoreCase(taskTwo.getInTime().getWfTask().getDocumentName());
            }
            //left is intime, right is overdue
            else
            {
                return taskOne.getInTime().getWfTask().getDocumentName().compareToIgnoreCase(taskTwo.getOverdue().getWfTask().getDocumentName());
            }
        }
    };


}
