/*
 * Edits and saves the task-list filters: a set of status tokens, plus a from and a to bound for
 * each of three date fields (expire on, begin date, execute date). onCreate picks one of two
 * preference files from a boolean extra and looks up the views. initFilters then loads the saved
 * values into the working string fields, paints the chips and date rows, and attaches the
 * listeners. Chip taps, picker callbacks, clear buttons and the reset button change only those
 * working fields and the UI. Nothing is written until applyFilters stores all seven values and
 * finishes with result code 1; back and the up arrow finish with RESULT_OK and drop the edits.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.tasks.taskfilter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.materialdatetimepicker.date.DatePickerDialog;
import com.drarotro.material.materialdatetimepicker.time.TimePickerDialog;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.OBUserPreference;
import com.pchmn.materialchips.ChipView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implements View.OnClickListener only for the six clear-date buttons; the chips, rows and footer
 * buttons each get their own anonymous listener.
 */
public class TasksFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Toggle chips for the four fixed statuses. Their colours are the only visible sign of
     * selection; the toggle logic reads statusStr instead, so both must be changed together.
     */
    private ChipView filterStatusProcessingChip;
    private ChipView filterStatusLateChip;
    private ChipView filterStatusDoneChip;
    private ChipView filterStatusRejectChip;
    /**
     * Rows that show the readable form of each date bound. hasFilters reads their text, so every
     * path that empties a bound's string field also empties its row.
     */
    private TextViewPlus filterExpireOnStartTV;
    private TextViewPlus filterExpireOnEndTV;
    private TextViewPlus filterBeginDateStartTV;
    private TextViewPlus filterBeginDateEndTV;
    private TextViewPlus filterExecuteDateStartTV;
    private TextViewPlus filterExecuteDateEndTV;
    /**
     * Per-bound clear buttons. Each is VISIBLE while its bound is set and INVISIBLE otherwise
     * (keeping its layout space), and each is handled by this activity's onClick.
     */
    private ImageView expireOnStartClearBtn;
    private ImageView expireOnEndClearBtn;
    private ImageView beginDateStartClearBtn;
    private ImageView beginDateEndClearBtn;
    private ImageView executeDateStartClearBtn;
    private ImageView executeDateEndClearBtn;

    /**
     * Kept as a field because checkResetBtn recolours it after every change to status or a date
     * bound.
     */
    private ButtonFlat resetBtn;

    /**
     * Selected statuses joined by ';', for example "LATE;DONE". Empty means no status filter. This
     * exact string is what initFilters loads and applyFilters stores.
     */
    private String statusStr = "";
    /**
     * Working copies of the six date bounds. Each is either empty or a string of the form
     * year-month-dayThour:minute:second, built by the picker callbacks with no zero padding: month
     * index 2, hour 9, minute 5 and second 0 give "...-3-...T9:5:0". They start empty and are
     * replaced by initFilters.
     */
    private String expireOnStartStr = "";
    private String expireOnEndStr = "";
    private String beginDateStartStr = "";
    private String beginDateEndStr = "";
    private String executeDateStartStr = "";
    private String executeDateEndStr = "";

    /**
     * Preference file that holds every filter key. The two task lists use separate files, so their
     * saved filters are independent of each other.
     */
    private String userPreferenceFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Get filter type
        boolean isTodoTasks = getIntent().getBooleanExtra("TASKS_TODO_FILTER", false);

        // Defaults to the to-follow file. The TASKS_TODO_FILTER extra, false when absent, switches
        // to the to-do file and also selects the toolbar title below.
        userPreferenceFileName = "com.drarotro.mobile.dmicore.TOFOLLOW_TASKS";
        if (isTodoTasks) {
            userPreferenceFileName = "com.drarotro.mobile.dmicore.TODO_TASKS";
        }

        setContentView(R.layout.tasks_filter_layout);

        Window window = this.getWindow();
        // FLAG_TRANSLUCENT_STATUS is only applied from KitKat on, the level at which the platform
        // introduced it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        ImageView statusBar = (ImageView) findViewById(R.id.statusBar);
        Toolbar tabsToolbar = (Toolbar) findViewById(R.id.toolbar);

        Navigation.setCurrentActivity(9);

        setSupportActionBar(tabsToolbar);
        ActionBar tabsActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title and up-arrow setup is guarded. A tap
        // on the up arrow arrives in onOptionsItemSelected as android.R.id.home.
        if (tabsActionBar != null) {
            tabsActionBar.setDisplayHomeAsUpEnabled(true);
            tabsActionBar.setHomeButtonEnabled(true);
            tabsActionBar.setDisplayShowTitleEnabled(true);

            if (isTodoTasks) {
                tabsActionBar.setTitle(getString(R.string.TASKS_TODO_FILTER_TITLE));
            } else {
                tabsActionBar.setTitle(getString(R.string.TASKS_TOFOLLOW_FILTER_TITLE));
            }
        }

        tabsToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Receives the statusBar image view found above, together with the dark primary colour
        // resource.
        DMIApplications.setupStateBar(this, R.color.colorPrimaryDark, statusBar, null);

        // Status filters
        filterStatusProcessingChip = (ChipView) findViewById(R.id.chip_status_processing);
        filterStatusLateChip = (ChipView) findViewById(R.id.chip_status_late);
        filterStatusDoneChip = (ChipView) findViewById(R.id.chip_status_done);
        filterStatusRejectChip = (ChipView) findViewById(R.id.chip_status_reject);

        // Filter dates
        filterExpireOnStartTV = (TextViewPlus) findViewById(R.id.row_filter_expire_on_from);
        filterExpireOnEndTV = (TextViewPlus) findViewById(R.id.row_filter_expire_on_to);

        filterBeginDateStartTV = (TextViewPlus) findViewById(R.id.row_filter_begin_date_from);
        filterBeginDateEndTV = (TextViewPlus) findViewById(R.id.row_filter_begin_date_to);

        filterExecuteDateStartTV = (TextViewPlus) findViewById(R.id.row_filter_execute_date_from);
        filterExecuteDateEndTV = (TextViewPlus) findViewById(R.id.row_filter_execute_date_to);

        // Charge du bouton "Effacer la date"
        Drawable clearBtnDrawable = getResources().getDrawable(R.drawable.ic_cancel);
        // One drawable, tinted with the hint colour in MULTIPLY mode, becomes the background of
        // all six clear buttons below, so they share this single instance and its tint.
        clearBtnDrawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.hint), PorterDuff.Mode.MULTIPLY));

        expireOnStartClearBtn = (ImageView) findViewById(R.id.expire_on_start_clear_btn);
        expireOnStartClearBtn.setBackground(clearBtnDrawable);
        expireOnEndClearBtn = (ImageView) findViewById(R.id.expire_on_end_clear_btn);
        expireOnEndClearBtn.setBackground(clearBtnDrawable);

        beginDateStartClearBtn = (ImageView) findViewById(R.id.begin_date_start_clear_btn);
        beginDateStartClearBtn.setBackground(clearBtnDrawable);
        beginDateEndClearBtn = (ImageView) findViewById(R.id.begin_date_end_clear_btn);
        beginDateEndClearBtn.setBackground(clearBtnDrawable);

        executeDateStartClearBtn = (ImageView) findViewById(R.id.execute_date_start_clear_btn);
        executeDateStartClearBtn.setBackground(clearBtnDrawable);
        executeDateEndClearBtn = (ImageView) findViewById(R.id.execute_date_end_clear_btn);
        executeDateEndClearBtn.setBackground(clearBtnDrawable);

        resetBtn = (ButtonFlat) findViewById(R.id.filter_footer_btn_reset);
        ButtonFlat applyBtn = (ButtonFlat) findViewById(R.id.filter_footer_btn_apply);

        // Set on click handlers
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clears only the working fields and the UI; the saved preferences stay as they
                // were until apply is pressed.
                resetFilters();
            }
        });

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Stores every working value and finishes the activity.
                applyFilters();
            }
        });

        // Must run last. It reads and writes every view looked up above, including resetBtn, and
        // only then attaches the chip and date listeners.
        initFilters();
    }

    /**
     * Attaches one toggle listener per status chip. Each listener splits statusStr to see whether
     * its token is present, then flips both the chip colours and the token. The four blocks differ
     * only in the chip and the token string.
     */
    private void initStatusFiltersListener() {

        filterStatusProcessingChip.setOnChipClicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Récupération des status sélectionnés
                String[] statusArray = getStatusArrayFromString(statusStr);

                // Liste des status fixe
                if (Arrays.asList(statusArray).contains("PROCESSING")) {
                    // Already selected: unselectStatus removes the token, repairs the separators
                    // and recolours the reset button.
                    unselectChip(filterStatusProcessingChip);
                    unselectStatus("PROCESSING");
                } else {
                    // Not yet selected: selectStatus appends the token with a single ';'
                    // separator.
                    selectChip(filterStatusProcessingChip);
                    selectStatus("PROCESSING");
                }
            }
        });

        // Same toggle as the processing chip, driven by the LATE token.
        filterStatusLateChip.setOnChipClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Récupération des status sélectionnés
                String[] statusArray = getStatusArrayFromString(statusStr);

                // Liste des status fixe
                if (Arrays.asList(statusArray).contains("LATE")) {
                    unselectChip(filterStatusLateChip);
                    unselectStatus("LATE");
                } else {
                    selectChip(filterStatusLateChip);
                    selectStatus("LATE");
                }
            }
        });

        // Same toggle, driven by the DONE token.
        filterStatusDoneChip.setOnChipClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Récupération des status sélectionnés
                String[] statusArray = getStatusArrayFromString(statusStr);

                // Liste des status fixe
                if (Arrays.asList(statusArray).contains("DONE")) {
                    unselectChip(filterStatusDoneChip);
                    unselectStatus("DONE");
                } else {
                    selectChip(filterStatusDoneChip);
                    selectStatus("DONE");
                }
            }
        });

        // Same toggle, driven by the REJECT token.
        filterStatusRejectChip.setOnChipClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Récupération des status sélectionnés
                String[] statusArray = getStatusArrayFromString(statusStr);

                // Liste des status fixe
                if (Arrays.asList(statusArray).contains("REJECT")) {
                    unselectChip(filterStatusRejectChip);
                    unselectStatus("REJECT");
                } else {
                    selectChip(filterStatusRejectChip);
                    selectStatus("REJECT");
                }
            }
        });
    }

    /**
     * Attaches the listeners for the six date rows and their clear buttons, in three pairs that
     * share one pattern. A start row opens a date picker, then a time picker. On success it drops
     * an end bound that now falls before it and opens the end row's picker. An end row follows the
     * same steps, but its date picker has the start date as its minimum.
     */
    private void initDateFiltersListener() {

        /**
         * Expire on
         */
        filterExpireOnStartTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on the current date unless a value is already set. If that
                // value fails to parse, the stack trace is printed and the picker still opens on
                // the current date.
                Calendar cal = Calendar.getInstance();

                if (!expireOnStartStr.equals("")) {
                    // This pattern parses the unpadded numbers the callbacks write, because
                    // SimpleDateFormat ignores field width when parsing numbers that are separated
                    // by delimiters.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                    try {
                        cal.setTime(df.parse(expireOnStartStr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Calendar.MONTH is zero-based and is handed to the picker as is. The month
                // returned by the callback uses the same base and gets +1 when it is stored.
                int selectedYear = cal.get(Calendar.YEAR);
                int selectedMonth = cal.get(Calendar.MONTH);
                int selectedDay = cal.get(Calendar.DATE);

                // Show DatePicker
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                // Stockage temporaire de la date actuellement sélectionnée
                                String expireOnStartStrBackup = expireOnStartStr;

                                // The field is overwritten before a time is chosen, which is why
                                // its old value was saved in the backup just above. The string is
                                // complete only after onTimeSet appends the time. Example: year Y,
                                // monthOfYear 2, day 7 give "Y-3-7".
                                expireOnStartStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                                // Show TimePicker
                                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                                                // Appends the time without padding: hour 9, minute
                                                // 5, second 0 add "T9:5:0". This completes the
                                                // string.
                                                expireOnStartStr += "T" + hourOfDay + ":" + minute + ":" + second;

                                                // The row shows the converted readable text, while
                                                // the raw string stays in the field for saving and
                                                // comparing.
                                                filterExpireOnStartTV.setText(Helper.convertISO8601StringToReadableString(expireOnStartStr));

                                                expireOnStartClearBtn.setVisibility(View.VISIBLE);

                                                // Check si la date de fin n'est pas antérieur
                                                if (!expireOnEndStr.equals("")) {

                                                    // A positive result means the new start is later
                                                    // than the stored end, so the end bound is cleared
                                                    // instead of being kept as an empty range.
                                                    if (Helper.compareISO8601DateString(expireOnStartStr, expireOnEndStr) > 0) {
                                                        expireOnEndStr = "";
                                                        filterExpireOnEndTV.setText("");
                                                        expireOnEndClearBtn.setVisibility(View.INVISIBLE);
                                                    }
                                                }

                                                // Runs before the chained picker opens, so the reset
                                                // colour already reflects the new start even if the
                                                // end picker is then cancelled.
                                                checkResetBtn();

                                                // Chains straight into the end-date flow, whose date
                                                // picker is given this new start as its minimum.
                                                filterExpireOnEndTV.callOnClick();
                                            }
                                        }, true
                                );

                                // Only a cancelled time picker restores the backup. A cancelled
                                // date picker never reaches onDateSet, so the field was never
                                // changed in that case.
                                timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {

                                        // Restore backup
                                        expireOnStartStr = expireOnStartStrBackup;
                                    }
                                });

                                timePickerDialog.setTitle(getString(R.string.TASKS_FILTER_EXPIREON_FROM));
                                // The simple class name is used as the fragment tag for both the
                                // date and the time dialogs.
                                timePickerDialog.show(getFragmentManager(), timePickerDialog.getClass().getSimpleName());
                            }
                        }
                        , selectedYear, selectedMonth, selectedDay);

                datePickerDialog.setTitle(getString(R.string.TASKS_FILTER_EXPIREON_FROM));
                datePickerDialog.show(getFragmentManager(), datePickerDialog.getClass().getSimpleName());
            }
        });

        // Handled by the shared onClick, which tells the six buttons apart by view id.
        expireOnStartClearBtn.setOnClickListener(this);

        // End row of the expire-on pair. It follows the start row's flow, but does not chain into
        // another picker and does not compare against the other bound.
        filterExpireOnEndTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();

                if (!expireOnEndStr.equals("")) {
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                    try {
                        cal.setTime(df.parse(expireOnEndStr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                int selectedYear = cal.get(Calendar.YEAR);
                int selectedMonth = cal.get(Calendar.MONTH);
                int selectedDay = cal.get(Calendar.DATE);

                // Show DatePicker
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                // Stockage temporaire de la date actuellement sélectionnée
                                String expireOnEndStrBackup = expireOnEndStr;

                                // Same temporary overwrite as the start row; expireOnEndStrBackup
                                // holds the previous value in case the time picker is cancelled.
                                expireOnEndStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                                // Show TimePicker
                                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                                                expireOnEndStr += "T" + hourOfDay + ":" + minute + ":" + second;

                                                filterExpireOnEndTV.setText(Helper.convertISO8601StringToReadableString(expireOnEndStr));

                                                expireOnEndClearBtn.setVisibility(View.VISIBLE);

                                                // This row does no comparison of its own; the start
                                                // date is given to its date picker as the minimum
                                                // below.
                                                checkResetBtn();
                                            }
                                        }, true
                                );

                                timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {

                                        // Restore backup
                                        expireOnEndStr = expireOnEndStrBackup;
                                    }
                                });

                                timePickerDialog.setTitle(getString(R.string.TASKS_FILTER_EXPIREON_TO));
                                timePickerDialog.show(getFragmentManager(), timePickerDialog.getClass().getSimpleName());
                            }
                        }
                        , selectedYear, selectedMonth, selectedDay);

                // Check si la date de début est déjà renseignée
                if (!expireOnStartStr.equals("")) {

                    // When a start bound exists, it becomes the date picker's minimum. If the
                    // start fails to parse, the picker opens with no minimum.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                    try {
                        Calendar minCal = Calendar.getInstance();
                        minCal.setTime(df.parse(expireOnStartStr));

                        datePickerDialog.setMinDate(minCal);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The title is set after the minimum, just before the dialog is shown.
                datePickerDialog.setTitle(getString(R.string.TASKS_FILTER_EXPIREON_TO));
                datePickerDialog.show(getFragmentManager(), datePickerDialog.getClass().getSimpleName());
            }
        });

        expireOnEndClearBtn.setOnClickListener(this);

        /**
         * Begin date
         */
        filterBeginDateStartTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Start row of the begin-date pair: the same flow as the expire-on start row,
                // applied to the begin-date fields, titles and clear buttons.
                Calendar cal = Calendar.getInstance();

                if (!beginDateStartStr.equals("")) {
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                    try {
                        cal.setTime(df.parse(beginDateStartStr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                int selectedYear = cal.get(Calendar.YEAR);
                int selectedMonth = cal.get(Calendar.MONTH);
                int selectedDay = cal.get(Calendar.DATE);

                // Show DatePicker
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                // Stockage temporaire de la date actuellement sélectionnée
                                String beginDateStartStrBackup = beginDateStartStr;

                                // The backup above lets a cancelled time picker restore the
                                // previous begin-date start.
                                beginDateStartStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                                // Show TimePicker
                                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                                                beginDateStartStr += "T" + hourOfDay + ":" + minute + ":" + second;

                                                filterBeginDateStartTV.setText(Helper.convertISO8601StringToReadableString(beginDateStartStr));

                                                beginDateStartClearBtn.setVisibility(View.VISIBLE);

                                                // Check si la date de fin n'est pas antérieur
                                                if (!beginDateEndStr.equals("")) {

                                                    // Drops the begin-date end bound when the new start
                                                    // is later than it.
                                                    if (Helper.compareISO8601DateString(beginDateStartStr, beginDateEndStr) > 0) {
                                                        beginDateEndStr = "";
                                                        filterBeginDateEndTV.setText("");
                                                        beginDateEndClearBtn.setVisibility(View.INVISIBLE);
                                                    }
                                                }

                                                checkResetBtn();

                                                // Opens the begin-date end picker next, with the new
                                                // start as its minimum.
                                                filterBeginDateEndTV.callOnClick();
                                            }
                                        }, true
                                );

                                timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {

                                        // Restore backup
                                        beginDateStartStr = beginDateStartStrBackup;
                                    }
                                });

                                timePickerDialog.setTitle(getString(R.string.TASKS_FILTER_BEGINDATE_FROM));
                                timePickerDialog.show(getFragmentManager(), timePickerDialog.getClass().getSimpleName());
                            }
                        }
                        , selectedYear, selectedMonth, selectedDay);

                datePickerDialog.setTitle(getString(R.string.TASKS_FILTER_BEGINDATE_FROM));
                datePickerDialog.show(getFragmentManager(), datePickerDialog.getClass().getSimpleName());
            }
        });

        beginDateStartClearBtn.setOnClickListener(this);

        filterBeginDateEndTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // End row of the begin-date pair, with the same flow as the expire-on end row.
                Calendar cal = Calendar.getInstance();

                if (!beginDateEndStr.equals("")) {
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                    try {
                        cal.setTime(df.parse(beginDateEndStr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                int selectedYear = cal.get(Calendar.YEAR);
                int selectedMonth = cal.get(Calendar.MONTH);
                int selectedDay = cal.get(Calendar.DATE);

                // Show DatePicker
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                // Stockage temporaire de la date actuellement sélectionnée
                                String beginDateEndStrBackup = beginDateEndStr;

                                beginDateEndStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                                // Show TimePicker
                                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                                                beginDateEndStr += "T" + hourOfDay + ":" + minute + ":" + second;

                                                filterBeginDateEndTV.setText(Helper.convertISO8601StringToReadableString(beginDateEndStr));

                                                beginDateEndClearBtn.setVisibility(View.VISIBLE);

                                                checkResetBtn();
                                            }
                                        }, true
                                );

                                // Restores the previous end bound when only the time step is
                                // cancelled.
                                timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {

                                        // Restore backup
                                        beginDateEndStr = beginDateEndStrBackup;
                                    }
                                });

                                timePickerDialog.setTitle(getString(R.string.TASKS_FILTER_BEGINDATE_TO));
                                timePickerDialog.show(getFragmentManager(), timePickerDialog.getClass().getSimpleName());
                            }
                        }
                        , selectedYear, selectedMonth, selectedDay);


                // Check si la date de début est déjà renseignée
                if (!beginDateStartStr.equals("")) {

                    // Sets the begin-date start as the picker's minimum date when one is set.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                    try {
                        Calendar minCal = Calendar.getInstance();
                        minCal.setTime(df.parse(beginDateStartStr));

                        datePickerDialog.setMinDate(minCal);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                datePickerDialog.setTitle(getString(R.string.TASKS_FILTER_BEGINDATE_TO));
                datePickerDialog.show(getFragmentManager(), datePickerDialog.getClass().getSimpleName());
            }
        });

        beginDateEndClearBtn.setOnClickListener(this);

        /**
         * Execute Date
         */
        filterExecuteDateStartTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Start row of the execute-date pair, the last copy of the start-row flow.
                Calendar cal = Calendar.getInstance();

                if (!executeDateStartStr.equals("")) {
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                    try {
                        cal.setTime(df.parse(executeDateStartStr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                int selectedYear = cal.get(Calendar.YEAR);
                int selectedMonth = cal.get(Calendar.MONTH);
                int selectedDay = cal.get(Calendar.DATE);

                // Show DatePicker
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                // Stockage temporaire de la date actuellement sélectionnée
                                String executeDateStartStrBackup = executeDateStartStr;

                                // The date part is stored here; the time part is added only in
                                // onTimeSet.
                                executeDateStartStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                                // Show TimePicker
                                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                                                executeDateStartStr += "T" + hourOfDay + ":" + minute + ":" + second;

                                                filterExecuteDateStartTV.setText(Helper.convertISO8601StringToReadableString(executeDateStartStr));

                                                executeDateStartClearBtn.setVisibility(View.VISIBLE);

                                                // Check si la date de fin n'est pas antérieur
                                                if (!executeDateEndStr.equals("")) {

                                                    // Drops the execute-date end bound when it now falls
                                                    // before the new start.
                                                    if (Helper.compareISO8601DateString(executeDateStartStr, executeDateEndStr) > 0) {
                                                        executeDateEndStr = "";
                                                        filterExecuteDateEndTV.setText("");
                                                        executeDateEndClearBtn.setVisibility(View.INVISIBLE);
                                                    }
                                                }

                                                checkResetBtn();

                                                // Continues into the execute-date end picker.
                                                filterExecuteDateEndTV.callOnClick();
                                            }
                                        }, true
                                );

                                timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {

                                        // Restore backup
                                        executeDateStartStr = executeDateStartStrBackup;
                                    }
                                });

                                timePickerDialog.setTitle(getString(R.string.TASKS_FILTER_EXECUTEDATE_FROM));
                                timePickerDialog.show(getFragmentManager(), timePickerDialog.getClass().getSimpleName());
                            }
                        }
                        , selectedYear, selectedMonth, selectedDay);

                datePickerDialog.setTitle(getString(R.string.TASKS_FILTER_EXECUTEDATE_FROM));
                datePickerDialog.show(getFragmentManager(), datePickerDialog.getClass().getSimpleName());
            }
        });

        executeDateStartClearBtn.setOnClickListener(this);

        filterExecuteDateEndTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // End row of the execute-date pair.
                Calendar cal = Calendar.getInstance();

                if (!executeDateEndStr.equals("")) {
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                    try {
                        cal.setTime(df.parse(executeDateEndStr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                int selectedYear = cal.get(Calendar.YEAR);
                int selectedMonth = cal.get(Calendar.MONTH);
                int selectedDay = cal.get(Calendar.DATE);

                // Show DatePicker
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                // Stockage temporaire de la date actuellement sélectionnée
                                String executeDateEndStrBackup = executeDateEndStr;

                                executeDateEndStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                                // Show TimePicker
                                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                                                executeDateEndStr += "T" + hourOfDay + ":" + minute + ":" + second;

                                                filterExecuteDateEndTV.setText(Helper.convertISO8601StringToReadableString(executeDateEndStr));

                                                executeDateEndClearBtn.setVisibility(View.VISIBLE);

                                                checkResetBtn();
                                            }
                                        }, true
                                );

                                // Puts back the earlier end bound if the time dialog is cancelled.
                                timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {

                                        // Restore backup
                                        executeDateEndStr = executeDateEndStrBackup;
                                    }
                                });

                                timePickerDialog.setTitle(getString(R.string.TASKS_FILTER_EXECUTEDATE_TO));
                                timePickerDialog.show(getFragmentManager(), timePickerDialog.getClass().getSimpleName());
                            }
                        }
                        , selectedYear, selectedMonth, selectedDay);

                // Check si la date de début est déjà renseignée
                if (!executeDateStartStr.equals("")) {
                    // Sets the execute-date start as the picker's minimum date when one is set.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                    try {
                        Calendar minCal = Calendar.getInstance();
                        minCal.setTime(df.parse(executeDateStartStr));

                        datePickerDialog.setMinDate(minCal);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                datePickerDialog.setTitle(getString(R.string.TASKS_FILTER_EXECUTEDATE_TO));
                datePickerDialog.show(getFragmentManager(), datePickerDialog.getClass().getSimpleName());
            }
        });

        executeDateEndClearBtn.setOnClickListener(this);
    }

    /**
     * Back to Toolbar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home/up item is handled here. Any other item goes to the superclass, and its
        // result is returned.
        boolean result = true;

        if (item.getItemId() == android.R.id.home) {
            // RESULT_OK (-1) differs from the 1 set by applyFilters, so the result code shows
            // whether this exit saved anything.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the up arrow: unsaved changes are dropped and the result is RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Initalisation of all filters
     */
    private void initFilters() {

        // statusStr is loaded first so the chips can be painted from it. A token that matches none
        // of the four cases reaches the default branch, colours no chip and stays in statusStr.
        statusStr = OBUserPreference.getInstance().getString(userPreferenceFileName, "TASKS_FILTER_STATUS", this);

        String[] statusArray = getStatusArrayFromString(statusStr);

        for (String aStatusArray : statusArray) {

            switch (aStatusArray) {
                case "PROCESSING":
                    selectChip(filterStatusProcessingChip);
                    break;
                case "LATE":
                    selectChip(filterStatusLateChip);
                    break;
                case "DONE":
                    selectChip(filterStatusDoneChip);
                    break;
                case "REJECT":
                    selectChip(filterStatusRejectChip);
                    break;
                default:
                    break;
            }
        }

        // Expire on
        expireOnStartStr = OBUserPreference.getInstance().getString(userPreferenceFileName, "TASKS_FILTER_EXPIRE_ON_START", this);
        // A non-empty saved value is shown in readable form and its clear button becomes visible.
        // An empty one leaves the row and its button as the layout defines them. The same rule
        // applies to each of the six bounds.
        if (!expireOnStartStr.equals("")) {
            filterExpireOnStartTV.setText(Helper.convertISO8601StringToReadableString(expireOnStartStr));
            expireOnStartClearBtn.setVisibility(View.VISIBLE);
        }
        expireOnEndStr = OBUserPreference.getInstance().getString(userPreferenceFileName, "TASKS_FILTER_EXPIRE_ON_END", this);
        if (!expireOnEndStr.equals("")) {
            filterExpireOnEndTV.setText(Helper.convertISO8601StringToReadableString(expireOnEndStr));
            expireOnEndClearBtn.setVisibility(View.VISIBLE);
        }

        // Begin date
        beginDateStartStr = OBUserPreference.getInstance().getString(userPreferenceFileName, "TASKS_FILTER_BEGIN_DATE_START", this);
        if (!beginDateStartStr.equals("")) {
            filterBeginDateStartTV.setText(Helper.convertISO8601StringToReadableString(beginDateStartStr));
            beginDateStartClearBtn.setVisibility(View.VISIBLE);
        }
        beginDateEndStr = OBUserPreference.getInstance().getString(userPreferenceFileName, "TASKS_FILTER_BEGIN_DATE_END", this);
        if (!beginDateEndStr.equals("")) {
            filterBeginDateEndTV.setText(Helper.convertISO8601StringToReadableString(beginDateEndStr));
            beginDateEndClearBtn.setVisibility(View.VISIBLE);
        }

        // Execute date
        executeDateStartStr = OBUserPreference.getInstance().getString(userPreferenceFileName, "TASKS_FILTER_EXECUTE_DATE_START", this);
        if (!executeDateStartStr.equals("")) {
            filterExecuteDateStartTV.setText(Helper.convertISO8601StringToReadableString(executeDateStartStr));
            executeDateStartClearBtn.setVisibility(View.VISIBLE);
        }
        executeDateEndStr = OBUserPreference.getInstance().getString(userPreferenceFileName, "TASKS_FILTER_EXECUTE_DATE_END", this);
        if (!executeDateEndStr.equals("")) {
            filterExecuteDateEndTV.setText(Helper.convertISO8601StringToReadableString(executeDateEndStr));
            executeDateEndClearBtn.setVisibility(View.VISIBLE);
        }

        // Must come after all row texts are set, because hasFilters reads the TextViews and not
        // only the string fields.
        checkResetBtn();

        // Attached after loading, so the first chip tap or date pick already sees the saved
        // selection.
        initStatusFiltersListener();
        initDateFiltersListener();
    }

    /**
     * Reset filters and UI
     */
    private void resetFilters() {

        // Clears statusStr and the chip colours together, so the toggle listeners, which read
        // statusStr, stay in step with what is shown.
        statusStr = "";

        unselectChip(filterStatusProcessingChip);
        unselectChip(filterStatusLateChip);
        unselectChip(filterStatusDoneChip);
        unselectChip(filterStatusRejectChip);

        // Each bound gets the same three steps: empty the row text, empty the string field and
        // hide its clear button.
        filterExpireOnStartTV.setText("");
        expireOnStartStr = "";
        expireOnStartClearBtn.setVisibility(View.INVISIBLE);

        filterExpireOnEndTV.setText("");
        expireOnEndStr = "";
        expireOnEndClearBtn.setVisibility(View.INVISIBLE);

        filterBeginDateStartTV.setText("");
        beginDateStartStr = "";
        beginDateStartClearBtn.setVisibility(View.INVISIBLE);

        filterBeginDateEndTV.setText("");
        beginDateEndStr = "";
        beginDateEndClearBtn.setVisibility(View.INVISIBLE);

        filterExecuteDateStartTV.setText("");
        executeDateStartStr = "";
        executeDateStartClearBtn.setVisibility(View.INVISIBLE);

        filterExecuteDateEndTV.setText("");
        executeDateEndStr = "";
        executeDateEndClearBtn.setVisibility(View.INVISIBLE);

        // With every field empty, hasFilters returns false and the reset button gets its inactive
        // colour.
        checkResetBtn();
    }

    /**
     * Filters applying
     */
    private void applyFilters() {

        // Status
        OBUserPreference.getInstance().putString(userPreferenceFileName, "TASKS_FILTER_STATUS", statusStr, this);

        // Expire on
        OBUserPreference.getInstance().putString(userPreferenceFileName, "TASKS_FILTER_EXPIRE_ON_START", expireOnStartStr, this);
        // Cleared bounds are passed as empty strings, the same value that initFilters treats as
        // unset.
        OBUserPreference.getInstance().putString(userPreferenceFileName, "TASKS_FILTER_EXPIRE_ON_END", expireOnEndStr, this);

        // Begin date
        OBUserPreference.getInstance().putString(userPreferenceFileName, "TASKS_FILTER_BEGIN_DATE_START", beginDateStartStr, this);
        OBUserPreference.getInstance().putString(userPreferenceFileName, "TASKS_FILTER_BEGIN_DATE_END", beginDateEndStr, this);

        // Execute date
        OBUserPreference.getInstance().putString(userPreferenceFileName, "TASKS_FILTER_EXECUTE_DATE_START", executeDateStartStr, this);
        OBUserPreference.getInstance().putString(userPreferenceFileName, "TASKS_FILTER_EXECUTE_DATE_END", executeDateEndStr, this);

        // 1 equals Activity.RESULT_FIRST_USER. It is distinct from the RESULT_OK used by back and
        // up, so this code marks a finish that saved the filters.
        setResult(1);
        finish();
    }

    /**
     * @return true si un filtre quelconque est renseigné
     */
    private boolean hasFilters() {
        // Returns false only when statusStr and all six row texts are empty. The date bounds are
        // judged by their displayed text rather than their string fields, which is why clearing a
        // bound always empties its row as well.
        return !( statusStr.equals("")
                && filterExpireOnStartTV.getText().toString().equals("")
                && filterExpireOnEndTV.getText().toString().equals("")

                && filterBeginDateStartTV.getText().toString().equals("")
                && filterBeginDateEndTV.getText().toString().equals("")

                && filterExecuteDateStartTV.getText().toString().equals("")
                && filterExecuteDateEndTV.getText().toString().equals("") );
    }

    /**
     * Check le bouton reset
     */
    private void checkResetBtn() {

        // Called after every change to status or a date bound. It only recolours the button; no
        // enabled state is changed here, so the button stays clickable in both colours.
        if (hasFilters()) {
            resetBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        } else {

            resetBtn.setBackgroundColor(getResources().getColor(R.color.accent_ripple_color));
        }
    }


    /************************************************************************************
     * GESTION DES STATUTS                                                             *
     ************************************************************************************/

    private void selectStatus(String status) {

        // Appends the token with exactly one ';' separator. "" plus LATE gives "LATE"; "LATE" plus
        // DONE gives "LATE;DONE"; "LATE;" plus DONE also gives "LATE;DONE".
        if (!statusStr.equals("")) {
            // The outer non-empty check guarantees there is a last character to read here.
            if (statusStr.substring(statusStr.length()-1).equals(";")) {
               statusStr = statusStr.concat(status);
            } else {
                statusStr = statusStr.concat(";" + status);
            }
        } else {
            statusStr = statusStr.concat(status);
        }

        checkResetBtn();
    }

    /**
     * Removes a token, then repairs the separators. "LATE;DONE;REJECT" minus DONE becomes
     * "LATE;;REJECT", then "LATE;REJECT". "LATE;REJECT" minus LATE becomes ";REJECT", which the
     * leading loop trims to "REJECT". Removing the only token leaves "", so the trim loops are
     * skipped.
     */
    private void unselectStatus(String status) {

        // Remplacement du status par chaine vide
        statusStr = statusStr.replace(status, "");

        // 2 points virgule se suivant mis à la suite, donc on remplace par un point virgule
        statusStr = statusStr.replace(";;", ";");

        // Si statusStr différent de chaine vide
        if (!statusStr.equals("")) {

            // tant que status commence par un ';' on supprime le premier caractère de la chaine
            while (statusStr.charAt(0) == ';') {
                statusStr = statusStr.substring(1, statusStr.length());
            }

            // tant que status fini par un ';' on supprime le dernier caractère de la chaine
            while (statusStr.charAt(statusStr.length()-1) == ';') {
                statusStr = statusStr.substring(0, statusStr.length()-1);
            }
        }

        // Check du bouton
        checkResetBtn();
    }

    /**
     * Gestion des boutons de reset des date
     */
    @Override
    public void onClick(View v) {

        // Each branch empties its string field and its row, then hides its own button. The paired
        // bound of the same date field is left as it is.
        if (v.getId() == expireOnStartClearBtn.getId()) {
            expireOnStartStr = "";
            filterExpireOnStartTV.setText("");
            expireOnStartClearBtn.setVisibility(View.INVISIBLE);

        } else if (v.getId() == expireOnEndClearBtn.getId()) {
            expireOnEndStr = "";
            filterExpireOnEndTV.setText("");
            expireOnEndClearBtn.setVisibility(View.INVISIBLE);

        } else if (v.getId() == beginDateStartClearBtn.getId()) {
            beginDateStartStr = "";
            filterBeginDateStartTV.setText("");
            beginDateStartClearBtn.setVisibility(View.INVISIBLE);

        } else if (v.getId() == beginDateEndClearBtn.getId()) {
            beginDateEndStr = "";
            filterBeginDateEndTV.setText("");
            beginDateEndClearBtn.setVisibility(View.INVISIBLE);

        } else if (v.getId() == executeDateStartClearBtn.getId()) {
            executeDateStartStr = "";
            filterExecuteDateStartTV.setText("");
            executeDateStartClearBtn.setVisibility(View.INVISIBLE);

        } else if (v.getId() == executeDateEndClearBtn.getId()) {
            executeDateEndStr = "";
            filterExecuteDateEndTV.setText("");
            executeDateEndClearBtn.setVisibility(View.INVISIBLE);
        }

        // Runs for every click, so clearing the last remaining bound switches the reset button to
        // its inactive colour.
        checkResetBtn();
    }

    /**
     * Change les couleurs du chip passé en paramètre pour le marquer comme sélectionné
     * @param chip ChipView
     */
    private void selectChip (ChipView chip) {

        // An accent background with a fixed label colour marks the chip as selected. unselectChip
        // restores the colours from the chip background and title-row resources.
        chip.setChipBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        chip.setLabelColor(0xFFFFFFFF);
    }

    /**
     * Remet les couleurs d'origine sur le chip passé en paramètre
     * @param chip ChipView
     */
    private void unselectChip (ChipView chip) {
        chip.setChipBackgroundColor(ContextCompat.getColor(this, R.color.colorChipViewBackground));
        chip.setLabelColor(ContextCompat.getColor(this, R.color.color_title_row));
    }

    /**
     * Récupération d'un tableau de status à partir de la chaine de caractère issu du userPreference
     * @param statusStr String
     * @return String[]
     */
    private String[] getStatusArrayFromString(String statusStr) {

        String[] statusArray;
        // An explicit empty array is needed because "".split(";") returns one empty element, which
        // initFilters would loop over and the chip listeners would test. split also drops trailing
        // empty tokens, so "LATE;" gives just LATE.
        if (!statusStr.equals("")) {
            statusArray = statusStr.split(";");
        } else {
            statusArray = new String[]{};
        }

        return statusArray;
    }
}
