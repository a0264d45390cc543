/*
 * Declares two feature descriptors, each at version 1, and collects both into one array built once
 * when the class loads.
 */
package app.fitness;

import com.google.android.gms.common.Feature;

public final class ChangelogFeatures
{
	public final static Feature dataPointChangelogsFeature = new Feature("temp_data_point_changelogs", 1l);
	public final static Feature sessionChangelogsFeature = new Feature("temp_session_changelogs", 1l);
	public final static Feature changelogFeatures[];

	static {
		changelogFeatures = new Feature[] { dataPointChangelogsFeature, sessionChangelogsFeature };
	}
}
