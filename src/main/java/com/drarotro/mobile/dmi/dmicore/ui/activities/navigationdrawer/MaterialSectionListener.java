package com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer;

import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialSection;

/**
 * Implemented by whatever must react when a drawer section is selected.
 */
public interface MaterialSectionListener {

    /**
     * Function called when a {@link MaterialSection} is clicked
     *
     * @param section the {@link MaterialSection} clicked
     */
    void onClick(MaterialSection section);

}
