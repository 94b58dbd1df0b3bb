package com.drarotro.mobile.dmi.dmicore.models.tasks;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.tasks.Task;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.Comparator;

/**
 * This class builds a model of Task. Basically it will be used for sorting a list of tasks
 *
 */
public class TaskModel {

    /**
     * Set only through the constructor or setTask; the comparators read through it, so a null task
     * throws NullPointerException during a sort.
     */
    private Task task;

    private boolean isOverdue;

    /**
     * The overdue flag is stored as given and is never derived from the task's dates.
     */
    public TaskModel(Task task, boolean isOverdue) {
        this.task = task;
        this.isOverdue = isOverdue;
    }

    public static Comparator<TaskModel> COMPARE_BY_DUE_DATE = new Comparator<TaskModel>() {
        @Override
        public int compare(TaskModel taskOne, TaskModel taskTwo) {
            // Due dates are compared as text, which follows date order only because the pattern is
            // fixed width and year first. A task whose date is null or not in that pattern is
            // placed after tasks with a valid date, and such tasks compare equal to each other.
            boolean oneValid = taskOne.getTask().getExpireOn() != null
                    && Helper.isThisDateValid(taskOne.getTask().getExpireOn(), "yyyy-MM-dd'T'HH:mm:ss");
            boolean twoValid = taskTwo.getTask().getExpireOn() != null
                    && Helper.isThisDateValid(taskTwo.getTask().getExpireOn(), "yyyy-MM-dd'T'HH:mm:ss");
            if(oneValid && twoValid)
                return
                    taskOne.getTask().getExpireOn().compareToIgnoreCase(taskTwo.getTask().getExpireOn());
            else
                return oneValid == twoValid ? 0 : (oneValid ? -1 : 1);
        }
    };

    public static Comparator<TaskModel> COMPARE_BY_NAME = new Comparator<TaskModel>() {
        @Override
        public int compare(TaskModel taskOne, TaskModel taskTwo) {
            // Case is ignored, so names differing only in letter case compare equal and keep their
            // order under a stable sort.
            return
                taskOne.getTask().getName().compareToIgnoreCase(taskTwo.getTask().getName());
        }
    };

    public static Comparator<TaskModel> COMPARE_BY_DOC_NAME = new Comparator<TaskModel>() {
        @Override
        public int compare(TaskModel taskOne, TaskModel taskTwo) {
            return
                taskOne.getTask().getDocument().getName().compareToIgnoreCase(taskTwo.getTask().getDocument().getName());
        }
    };

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }


}
