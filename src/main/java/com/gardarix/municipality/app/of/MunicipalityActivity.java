/*
 * Gives this app package an activity that inherits all of MunicipalityBaseActivity's behaviour
 * unchanged.
 */
package com.gardarix.municipality.app.of;

import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;

public class MunicipalityActivity extends MunicipalityBaseActivity {

}
