package model;

/** One unit option of the older unit step; the step keeps a list of them and uses none. */
public class UnitItem {
}
