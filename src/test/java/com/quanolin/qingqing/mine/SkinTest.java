/*
 * Checks through the About screen that colours read with ColorUtils follow the picked skin. Before
 * any choice they equal the app's own resource colour. After the first dialog option they take
 * fixed values, and after the third option they match the app's own colour again.
 */
package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;

import app.community.ui.MineFragment;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.mine.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import skinresources.ColorUtils;

/** A vendor's skin picked in About: the colours read through the skin come from its package. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class SkinTest extends MineTestBase {

    @Test
    public void aboutPicksAVendorSkinAndBackToTheDefault() {
        MineFragment mine = openMineTab();
        AboutUsActivity about = tapToOpen(mine.getActivity(), entry(mine.bottomRecycler, mine.getString(R.string.about)));
        // own is read straight from the app's resources, so the assertion below shows that
        // ColorUtils passes the default colour through before any skin is picked.
        int own = about.getColor(R.color.z_theme_blue_light);
        assertEquals(own, ColorUtils.getColor(about, R.color.z_theme_blue_light));

        // Tapping the version text opens the choice dialog; option 0 is the skin whose light and
        // dark blues are asserted below.
        Person.click(about.versionText);
        pickInDialog(0);
        settle(2);
        assertEquals(0xFF4FC3F7, ColorUtils.getColor(about, R.color.z_theme_blue_light));
        assertEquals(0xFF0277BD, ColorUtils.getColor(about, R.color.z_theme_blue_dark));

        // The version text was already tapped once, so this second tap goes through tapAgain
        // rather than Person.click.
        tapAgain(about.versionText);
        pickInDialog(2);
        settle(2);
        // Option 2 brings the light blue back to the app's own value read at the start.
        assertEquals(own, ColorUtils.getColor(about, R.color.z_theme_blue_light));
    }
}
