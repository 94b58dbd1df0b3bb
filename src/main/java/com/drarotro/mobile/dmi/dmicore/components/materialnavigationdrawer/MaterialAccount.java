/*
 * Holds the header's title, subtitle and photo URL given at construction; the photo URL and the
 * account number can change later, and the number stays 0 until setAccountNumber.
 */
package com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer;

/**
 * Account shown in the drawer header: name, e-mail, photo and its position among the drawer's
 * accounts.
 */
public class MaterialAccount {

    private String mTitle;
    private String mSubTitle;
    private String mPhotoURL;
    private int mAccountNumber;

    public MaterialAccount(String title, String subTitle, String photoURL) {
        mTitle = title;
        mSubTitle = subTitle;
        mPhotoURL = photoURL;
    }

    public void setPhotoURL(String photoURL) {
        mPhotoURL = photoURL;
    }

    public void setAccountNumber(int accountNumber) {
        mAccountNumber = accountNumber;
    }
}
