/*
 * Holds only static lookup data: int arrays ATTRS_1 through ATTRS_135 and, for some of those
 * arrays, int constants that name positions inside them. There are no methods. A caller reads a
 * value by indexing an array with its matching constant, so ATTRS_11[ATTRS_11_INDEX_3] yields
 * 2130969053. Everything is built when the class is initialized and is shared by all code that
 * reads it. A constant is meaningful only for its own array, because the same value often sits at
 * different positions in different arrays.
 */
package res;

/**
 * Attribute arrays for styled views and the positions of attributes within them.
 * Each {@code ATTRS_n_INDEX_i} constant is position {@code i} in the array {@code ATTRS_n}.
 */
public final class ResourceIds {

  /**
   * ATTRS_11 has exactly eight entries, so these eight names cover every slot. Each constant here
   * is static, final, primitive and set from a literal, which makes it a constant variable under
   * Java rules. Compilers copy such values into every class that uses them, so editing a number
   * here reaches callers only after they are recompiled.
   */
  public static final int ATTRS_11_INDEX_0 = 0;
  public static final int ATTRS_11_INDEX_1 = 1;
  public static final int ATTRS_11_INDEX_2 = 2;
  public static final int ATTRS_11_INDEX_3 = 3;
  public static final int ATTRS_11_INDEX_4 = 4;
  public static final int ATTRS_11_INDEX_5 = 5;
  public static final int ATTRS_11_INDEX_6 = 6;
  public static final int ATTRS_11_INDEX_7 = 7;
  /**
   * ATTRS_13 holds three entries and all three are named. ATTRS_13[ATTRS_13_INDEX_2] is
   * 2130969371, the last element, and positions 0 and 1 hold the two values just below it.
   */
  public static final int ATTRS_13_INDEX_0 = 0;
  public static final int ATTRS_13_INDEX_1 = 1;
  public static final int ATTRS_13_INDEX_2 = 2;
  /**
   * ATTRS_19 holds twelve entries, matched by INDEX_0 through INDEX_11. Tracing two of them,
   * INDEX_6 reads 2130969211 and INDEX_11 reads 2130970049, the final element.
   */
  public static final int ATTRS_19_INDEX_0 = 0;
  public static final int ATTRS_19_INDEX_1 = 1;
  public static final int ATTRS_19_INDEX_2 = 2;
  public static final int ATTRS_19_INDEX_3 = 3;
  public static final int ATTRS_19_INDEX_4 = 4;
  public static final int ATTRS_19_INDEX_5 = 5;
  public static final int ATTRS_19_INDEX_6 = 6;
  public static final int ATTRS_19_INDEX_7 = 7;
  public static final int ATTRS_19_INDEX_8 = 8;
  public static final int ATTRS_19_INDEX_9 = 9;
  public static final int ATTRS_19_INDEX_10 = 10;
  public static final int ATTRS_19_INDEX_11 = 11;
  /**
   * ATTRS_23 holds 22 entries at positions 0 to 21, but the names here end at INDEX_20, which
   * reads 2130969746. The last entry, 2130969749 at position 21, has no name in this class, so
   * code that reaches it uses the number 21 directly.
   */
  public static final int ATTRS_23_INDEX_0 = 0;
  public static final int ATTRS_23_INDEX_1 = 1;
  public static final int ATTRS_23_INDEX_2 = 2;
  public static final int ATTRS_23_INDEX_3 = 3;
  public static final int ATTRS_23_INDEX_4 = 4;
  public static final int ATTRS_23_INDEX_5 = 5;
  public static final int ATTRS_23_INDEX_6 = 6;
  public static final int ATTRS_23_INDEX_7 = 7;
  public static final int ATTRS_23_INDEX_8 = 8;
  public static final int ATTRS_23_INDEX_9 = 9;
  public static final int ATTRS_23_INDEX_10 = 10;
  public static final int ATTRS_23_INDEX_11 = 11;
  public static final int ATTRS_23_INDEX_12 = 12;
  public static final int ATTRS_23_INDEX_13 = 13;
  public static final int ATTRS_23_INDEX_14 = 14;
  public static final int ATTRS_23_INDEX_15 = 15;
  public static final int ATTRS_23_INDEX_16 = 16;
  public static final int ATTRS_23_INDEX_17 = 17;
  public static final int ATTRS_23_INDEX_18 = 18;
  public static final int ATTRS_23_INDEX_19 = 19;
  public static final int ATTRS_23_INDEX_20 = 20;
  /**
   * ATTRS_26 holds 42 entries at positions 0 to 41. The names skip position 2 (value 16842904) and
   * position 38 (value 2130969749), so INDEX_1 is followed by INDEX_3, and INDEX_37 by INDEX_39.
   * Code must not assume INDEX_n exists for every n up to the length. INDEX_41 reads the final
   * element, 2130969956.
   */
  public static final int ATTRS_26_INDEX_0 = 0;
  public static final int ATTRS_26_INDEX_1 = 1;
  public static final int ATTRS_26_INDEX_3 = 3;
  public static final int ATTRS_26_INDEX_4 = 4;
  public static final int ATTRS_26_INDEX_5 = 5;
  public static final int ATTRS_26_INDEX_6 = 6;
  public static final int ATTRS_26_INDEX_7 = 7;
  public static final int ATTRS_26_INDEX_8 = 8;
  public static final int ATTRS_26_INDEX_9 = 9;
  public static final int ATTRS_26_INDEX_10 = 10;
  public static final int ATTRS_26_INDEX_11 = 11;
  public static final int ATTRS_26_INDEX_12 = 12;
  public static final int ATTRS_26_INDEX_13 = 13;
  public static final int ATTRS_26_INDEX_14 = 14;
  public static final int ATTRS_26_INDEX_15 = 15;
  public static final int ATTRS_26_INDEX_16 = 16;
  public static final int ATTRS_26_INDEX_17 = 17;
  public static final int ATTRS_26_INDEX_18 = 18;
  public static final int ATTRS_26_INDEX_19 = 19;
  public static final int ATTRS_26_INDEX_20 = 20;
  public static final int ATTRS_26_INDEX_21 = 21;
  public static final int ATTRS_26_INDEX_22 = 22;
  public static final int ATTRS_26_INDEX_23 = 23;
  public static final int ATTRS_26_INDEX_24 = 24;
  public static final int ATTRS_26_INDEX_25 = 25;
  public static final int ATTRS_26_INDEX_26 = 26;
  public static final int ATTRS_26_INDEX_27 = 27;
  public static final int ATTRS_26_INDEX_28 = 28;
  public static final int ATTRS_26_INDEX_29 = 29;
  public static final int ATTRS_26_INDEX_30 = 30;
  public static final int ATTRS_26_INDEX_31 = 31;
  public static final int ATTRS_26_INDEX_32 = 32;
  public static final int ATTRS_26_INDEX_33 = 33;
  public static final int ATTRS_26_INDEX_34 = 34;
  public static final int ATTRS_26_INDEX_35 = 35;
  public static final int ATTRS_26_INDEX_36 = 36;
  public static final int ATTRS_26_INDEX_37 = 37;
  public static final int ATTRS_26_INDEX_39 = 39;
  public static final int ATTRS_26_INDEX_40 = 40;
  public static final int ATTRS_26_INDEX_41 = 41;
  /**
   * ATTRS_27 has seven entries and all are named. INDEX_4 reads 2130969734, the same value
   * ATTRS_72 keeps at position 1, and INDEX_6 reads 2130969788, which ATTRS_72 keeps at position
   * 2. Swapping the array prefix on a constant therefore reads a different value or fails.
   */
  public static final int ATTRS_27_INDEX_0 = 0;
  public static final int ATTRS_27_INDEX_1 = 1;
  public static final int ATTRS_27_INDEX_2 = 2;
  public static final int ATTRS_27_INDEX_3 = 3;
  public static final int ATTRS_27_INDEX_4 = 4;
  public static final int ATTRS_27_INDEX_5 = 5;
  public static final int ATTRS_27_INDEX_6 = 6;
  /**
   * ATTRS_29 has two entries, both named. INDEX_0 reads 2130968842 and INDEX_1 reads 2130968845.
   */
  public static final int ATTRS_29_INDEX_0 = 0;
  public static final int ATTRS_29_INDEX_1 = 1;
  /**
   * ATTRS_30 has three entries. Its middle value, 2130969484, is also the only element of
   * ATTRS_102, where it sits at position 0 rather than 1.
   */
  public static final int ATTRS_30_INDEX_0 = 0;
  public static final int ATTRS_30_INDEX_1 = 1;
  public static final int ATTRS_30_INDEX_2 = 2;
  /**
   * ATTRS_45 pairs 2130968720 with 2130968721. ATTRS_47 holds only the first of them, so
   * ATTRS_45_INDEX_0 and ATTRS_47_INDEX_0 read the same number, while only ATTRS_45 has a position
   * 1.
   */
  public static final int ATTRS_45_INDEX_0 = 0;
  public static final int ATTRS_45_INDEX_1 = 1;
  /**
   * ATTRS_46 holds 17 entries at positions 0 to 16. The names cover 0 to 12 and then 15 and 16.
   * Positions 13 and 14 hold 2130969746 and 2130969749, the pair ATTRS_79 names as INDEX_0 and
   * INDEX_1. INDEX_4 here reads 2130969053, a value found at position 3 in ATTRS_11 and at
   * position 9 in ATTRS_71.
   */
  public static final int ATTRS_46_INDEX_0 = 0;
  public static final int ATTRS_46_INDEX_1 = 1;
  public static final int ATTRS_46_INDEX_2 = 2;
  public static final int ATTRS_46_INDEX_3 = 3;
  public static final int ATTRS_46_INDEX_4 = 4;
  public static final int ATTRS_46_INDEX_5 = 5;
  public static final int ATTRS_46_INDEX_6 = 6;
  public static final int ATTRS_46_INDEX_7 = 7;
  public static final int ATTRS_46_INDEX_8 = 8;
  public static final int ATTRS_46_INDEX_9 = 9;
  public static final int ATTRS_46_INDEX_10 = 10;
  public static final int ATTRS_46_INDEX_11 = 11;
  public static final int ATTRS_46_INDEX_12 = 12;
  public static final int ATTRS_46_INDEX_15 = 15;
  public static final int ATTRS_46_INDEX_16 = 16;
  /**
   * ATTRS_47 has one element, so INDEX_0 is its only valid position. Any other index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int ATTRS_47_INDEX_0 = 0;
  /**
   * ATTRS_48 has two entries, 2130969269 at INDEX_0 and 2130969418 at INDEX_1.
   */
  public static final int ATTRS_48_INDEX_0 = 0;
  public static final int ATTRS_48_INDEX_1 = 1;
  /**
   * All three positions of ATTRS_51 are named. INDEX_0 and INDEX_1 read 16843017 and 16843264, and
   * INDEX_2 reads 2130969158.
   */
  public static final int ATTRS_51_INDEX_0 = 0;
  public static final int ATTRS_51_INDEX_1 = 1;
  public static final int ATTRS_51_INDEX_2 = 2;
  /**
   * ATTRS_70 holds three entries. INDEX_1 and INDEX_2 read the adjacent values 2130969783 and
   * 2130969784, and INDEX_0 reads 16843296.
   */
  public static final int ATTRS_70_INDEX_0 = 0;
  public static final int ATTRS_70_INDEX_1 = 1;
  public static final int ATTRS_70_INDEX_2 = 2;
  /**
   * ATTRS_71 holds 21 entries at positions 0 to 20. The names skip 17 and 18, where the pair
   * 2130969746 and 2130969749 sits again. Positions 1 to 4 hold 16843191 through 16843194, which
   * ATTRS_74 stores at positions 0 to 3, so ATTRS_71_INDEX_1 and ATTRS_74_INDEX_0 read the same
   * value.
   */
  public static final int ATTRS_71_INDEX_0 = 0;
  public static final int ATTRS_71_INDEX_1 = 1;
  public static final int ATTRS_71_INDEX_2 = 2;
  public static final int ATTRS_71_INDEX_3 = 3;
  public static final int ATTRS_71_INDEX_4 = 4;
  public static final int ATTRS_71_INDEX_5 = 5;
  public static final int ATTRS_71_INDEX_6 = 6;
  public static final int ATTRS_71_INDEX_7 = 7;
  public static final int ATTRS_71_INDEX_8 = 8;
  public static final int ATTRS_71_INDEX_9 = 9;
  public static final int ATTRS_71_INDEX_10 = 10;
  public static final int ATTRS_71_INDEX_11 = 11;
  public static final int ATTRS_71_INDEX_12 = 12;
  public static final int ATTRS_71_INDEX_13 = 13;
  public static final int ATTRS_71_INDEX_14 = 14;
  public static final int ATTRS_71_INDEX_15 = 15;
  public static final int ATTRS_71_INDEX_16 = 16;
  public static final int ATTRS_71_INDEX_19 = 19;
  public static final int ATTRS_71_INDEX_20 = 20;
  /**
   * ATTRS_72 holds three entries. INDEX_1 and INDEX_2 read 2130969734 and 2130969788, which
   * ATTRS_27 keeps at positions 4 and 6.
   */
  public static final int ATTRS_72_INDEX_0 = 0;
  public static final int ATTRS_72_INDEX_1 = 1;
  public static final int ATTRS_72_INDEX_2 = 2;
  /**
   * ATTRS_73 holds ten entries at positions 0 to 9. Its names start at INDEX_1 and skip INDEX_5,
   * so position 0 (value 16843277) and position 5 (value 2130969566) have no name in this class.
   * INDEX_9 reads the last value, 2130970093.
   */
  public static final int ATTRS_73_INDEX_1 = 1;
  public static final int ATTRS_73_INDEX_2 = 2;
  public static final int ATTRS_73_INDEX_3 = 3;
  public static final int ATTRS_73_INDEX_4 = 4;
  public static final int ATTRS_73_INDEX_6 = 6;
  public static final int ATTRS_73_INDEX_7 = 7;
  public static final int ATTRS_73_INDEX_8 = 8;
  public static final int ATTRS_73_INDEX_9 = 9;
  /**
   * ATTRS_74 holds ten entries and all ten are named. INDEX_0 to INDEX_3 read 16843191 through
   * 16843194. INDEX_9 reads 2130969275, the value ATTRS_96 keeps at position 25.
   */
  public static final int ATTRS_74_INDEX_0 = 0;
  public static final int ATTRS_74_INDEX_1 = 1;
  public static final int ATTRS_74_INDEX_2 = 2;
  public static final int ATTRS_74_INDEX_3 = 3;
  public static final int ATTRS_74_INDEX_4 = 4;
  public static final int ATTRS_74_INDEX_5 = 5;
  public static final int ATTRS_74_INDEX_6 = 6;
  public static final int ATTRS_74_INDEX_7 = 7;
  public static final int ATTRS_74_INDEX_8 = 8;
  public static final int ATTRS_74_INDEX_9 = 9;
  /**
   * ATTRS_76 holds three entries. ATTRS_78 holds the same values without the middle one, so
   * 2130970044 is INDEX_2 here but INDEX_1 in ATTRS_78.
   */
  public static final int ATTRS_76_INDEX_0 = 0;
  public static final int ATTRS_76_INDEX_1 = 1;
  public static final int ATTRS_76_INDEX_2 = 2;
  /**
   * ATTRS_78 has two entries: 2130968767 at INDEX_0 and 2130970044 at INDEX_1.
   */
  public static final int ATTRS_78_INDEX_0 = 0;
  public static final int ATTRS_78_INDEX_1 = 1;
  /**
   * ATTRS_79 is just 2130969746 and 2130969749. The same two values also appear side by side
   * inside ATTRS_23 (positions 20 and 21), ATTRS_46 (13 and 14), ATTRS_96 (28 and 29) and
   * ATTRS_125 (57 and 58), among others.
   */
  public static final int ATTRS_79_INDEX_0 = 0;
  public static final int ATTRS_79_INDEX_1 = 1;
  /**
   * ATTRS_80 and ATTRS_81 differ only at position 0: 16843958 here and 16842804 there. INDEX_1 and
   * INDEX_2 therefore read 16844159 and 2130969396 from either array.
   */
  public static final int ATTRS_80_INDEX_0 = 0;
  public static final int ATTRS_80_INDEX_1 = 1;
  public static final int ATTRS_80_INDEX_2 = 2;
  /**
   * These are the three positions of ATTRS_81; see ATTRS_80 for the one slot where the two arrays
   * differ.
   */
  public static final int ATTRS_81_INDEX_0 = 0;
  public static final int ATTRS_81_INDEX_1 = 1;
  public static final int ATTRS_81_INDEX_2 = 2;
  /**
   * ATTRS_83 holds five entries, all named. Tracing one, INDEX_2 reads 2130969559, and INDEX_4
   * reads the last entry, 2130969982.
   */
  public static final int ATTRS_83_INDEX_0 = 0;
  public static final int ATTRS_83_INDEX_1 = 1;
  public static final int ATTRS_83_INDEX_2 = 2;
  public static final int ATTRS_83_INDEX_3 = 3;
  public static final int ATTRS_83_INDEX_4 = 4;
  /**
   * ATTRS_96 holds 35 entries at positions 0 to 34. The names skip 28 and 29, where 2130969746 and
   * 2130969749 sit. INDEX_25 reads 2130969275, the same value as ATTRS_74_INDEX_9, and INDEX_34
   * reads the final element, 2130970007.
   */
  public static final int ATTRS_96_INDEX_0 = 0;
  public static final int ATTRS_96_INDEX_1 = 1;
  public static final int ATTRS_96_INDEX_2 = 2;
  public static final int ATTRS_96_INDEX_3 = 3;
  public static final int ATTRS_96_INDEX_4 = 4;
  public static final int ATTRS_96_INDEX_5 = 5;
  public static final int ATTRS_96_INDEX_6 = 6;
  public static final int ATTRS_96_INDEX_7 = 7;
  public static final int ATTRS_96_INDEX_8 = 8;
  public static final int ATTRS_96_INDEX_9 = 9;
  public static final int ATTRS_96_INDEX_10 = 10;
  public static final int ATTRS_96_INDEX_11 = 11;
  public static final int ATTRS_96_INDEX_12 = 12;
  public static final int ATTRS_96_INDEX_13 = 13;
  public static final int ATTRS_96_INDEX_14 = 14;
  public static final int ATTRS_96_INDEX_15 = 15;
  public static final int ATTRS_96_INDEX_16 = 16;
  public static final int ATTRS_96_INDEX_17 = 17;
  public static final int ATTRS_96_INDEX_18 = 18;
  public static final int ATTRS_96_INDEX_19 = 19;
  public static final int ATTRS_96_INDEX_20 = 20;
  public static final int ATTRS_96_INDEX_21 = 21;
  public static final int ATTRS_96_INDEX_22 = 22;
  public static final int ATTRS_96_INDEX_23 = 23;
  public static final int ATTRS_96_INDEX_24 = 24;
  public static final int ATTRS_96_INDEX_25 = 25;
  public static final int ATTRS_96_INDEX_26 = 26;
  public static final int ATTRS_96_INDEX_27 = 27;
  public static final int ATTRS_96_INDEX_30 = 30;
  public static final int ATTRS_96_INDEX_31 = 31;
  public static final int ATTRS_96_INDEX_32 = 32;
  public static final int ATTRS_96_INDEX_33 = 33;
  public static final int ATTRS_96_INDEX_34 = 34;
  /**
   * ATTRS_102, ATTRS_106 and ATTRS_107 each hold one value, so INDEX_0 is their only position, and
   * any larger index throws ArrayIndexOutOfBoundsException.
   */
  public static final int ATTRS_102_INDEX_0 = 0;
  public static final int ATTRS_106_INDEX_0 = 0;
  public static final int ATTRS_107_INDEX_0 = 0;
  /**
   * ATTRS_109 holds ten entries, all named. Positions count entries, not values: INDEX_4 reads
   * 2130968940 and INDEX_5 reads 2130968942, because 2130968941 is absent here. That value sits at
   * position 8 of ATTRS_71.
   */
  public static final int ATTRS_109_INDEX_0 = 0;
  public static final int ATTRS_109_INDEX_1 = 1;
  public static final int ATTRS_109_INDEX_2 = 2;
  public static final int ATTRS_109_INDEX_3 = 3;
  public static final int ATTRS_109_INDEX_4 = 4;
  public static final int ATTRS_109_INDEX_5 = 5;
  public static final int ATTRS_109_INDEX_6 = 6;
  public static final int ATTRS_109_INDEX_7 = 7;
  public static final int ATTRS_109_INDEX_8 = 8;
  public static final int ATTRS_109_INDEX_9 = 9;
  /**
   * ATTRS_113 holds eight entries, all named. INDEX_4 reads 2130968707, INDEX_6 reads 2130969053
   * and INDEX_7 reads 2130969494.
   */
  public static final int ATTRS_113_INDEX_0 = 0;
  public static final int ATTRS_113_INDEX_1 = 1;
  public static final int ATTRS_113_INDEX_2 = 2;
  public static final int ATTRS_113_INDEX_3 = 3;
  public static final int ATTRS_113_INDEX_4 = 4;
  public static final int ATTRS_113_INDEX_5 = 5;
  public static final int ATTRS_113_INDEX_6 = 6;
  public static final int ATTRS_113_INDEX_7 = 7;
  /**
   * ATTRS_122 holds 26 entries, and INDEX_0 to INDEX_25 cover all of them. INDEX_1 reads
   * 2130969858, not 2130969857, since positions follow the element list. INDEX_25 reads the last
   * entry, 2130969890.
   */
  public static final int ATTRS_122_INDEX_0 = 0;
  public static final int ATTRS_122_INDEX_1 = 1;
  public static final int ATTRS_122_INDEX_2 = 2;
  public static final int ATTRS_122_INDEX_3 = 3;
  public static final int ATTRS_122_INDEX_4 = 4;
  public static final int ATTRS_122_INDEX_5 = 5;
  public static final int ATTRS_122_INDEX_6 = 6;
  public static final int ATTRS_122_INDEX_7 = 7;
  public static final int ATTRS_122_INDEX_8 = 8;
  public static final int ATTRS_122_INDEX_9 = 9;
  public static final int ATTRS_122_INDEX_10 = 10;
  public static final int ATTRS_122_INDEX_11 = 11;
  public static final int ATTRS_122_INDEX_12 = 12;
  public static final int ATTRS_122_INDEX_13 = 13;
  public static final int ATTRS_122_INDEX_14 = 14;
  public static final int ATTRS_122_INDEX_15 = 15;
  public static final int ATTRS_122_INDEX_16 = 16;
  public static final int ATTRS_122_INDEX_17 = 17;
  public static final int ATTRS_122_INDEX_18 = 18;
  public static final int ATTRS_122_INDEX_19 = 19;
  public static final int ATTRS_122_INDEX_20 = 20;
  public static final int ATTRS_122_INDEX_21 = 21;
  public static final int ATTRS_122_INDEX_22 = 22;
  public static final int ATTRS_122_INDEX_23 = 23;
  public static final int ATTRS_122_INDEX_24 = 24;
  public static final int ATTRS_122_INDEX_25 = 25;
  /**
   * ATTRS_123 holds 16 entries at positions 0 to 15. The names cover 0 to 10, then 12 and 14.
   * Positions 11, 13 and 15 hold 16844165, 2130969155 and 2130969951 and have no name in this
   * class.
   */
  public static final int ATTRS_123_INDEX_0 = 0;
  public static final int ATTRS_123_INDEX_1 = 1;
  public static final int ATTRS_123_INDEX_2 = 2;
  public static final int ATTRS_123_INDEX_3 = 3;
  public static final int ATTRS_123_INDEX_4 = 4;
  public static final int ATTRS_123_INDEX_5 = 5;
  public static final int ATTRS_123_INDEX_6 = 6;
  public static final int ATTRS_123_INDEX_7 = 7;
  public static final int ATTRS_123_INDEX_8 = 8;
  public static final int ATTRS_123_INDEX_9 = 9;
  public static final int ATTRS_123_INDEX_10 = 10;
  public static final int ATTRS_123_INDEX_12 = 12;
  public static final int ATTRS_123_INDEX_14 = 14;
  /**
   * ATTRS_124 has a single element, 2130969946, read through INDEX_0.
   */
  public static final int ATTRS_124_INDEX_0 = 0;
  /**
   * ATTRS_125 is the longest array here with names: 67 entries at positions 0 to 66. The names
   * skip only 57 and 58, which hold 2130969746 and 2130969749. INDEX_7 reads 2130968743, and
   * INDEX_66 reads the last element, 2130969841.
   */
  public static final int ATTRS_125_INDEX_0 = 0;
  public static final int ATTRS_125_INDEX_1 = 1;
  public static final int ATTRS_125_INDEX_2 = 2;
  public static final int ATTRS_125_INDEX_3 = 3;
  public static final int ATTRS_125_INDEX_4 = 4;
  public static final int ATTRS_125_INDEX_5 = 5;
  public static final int ATTRS_125_INDEX_6 = 6;
  public static final int ATTRS_125_INDEX_7 = 7;
  public static final int ATTRS_125_INDEX_8 = 8;
  public static final int ATTRS_125_INDEX_9 = 9;
  public static final int ATTRS_125_INDEX_10 = 10;
  public static final int ATTRS_125_INDEX_11 = 11;
  public static final int ATTRS_125_INDEX_12 = 12;
  public static final int ATTRS_125_INDEX_13 = 13;
  public static final int ATTRS_125_INDEX_14 = 14;
  public static final int ATTRS_125_INDEX_15 = 15;
  public static final int ATTRS_125_INDEX_16 = 16;
  public static final int ATTRS_125_INDEX_17 = 17;
  public static final int ATTRS_125_INDEX_18 = 18;
  public static final int ATTRS_125_INDEX_19 = 19;
  public static final int ATTRS_125_INDEX_20 = 20;
  public static final int ATTRS_125_INDEX_21 = 21;
  public static final int ATTRS_125_INDEX_22 = 22;
  public static final int ATTRS_125_INDEX_23 = 23;
  public static final int ATTRS_125_INDEX_24 = 24;
  public static final int ATTRS_125_INDEX_25 = 25;
  public static final int ATTRS_125_INDEX_26 = 26;
  public static final int ATTRS_125_INDEX_27 = 27;
  public static final int ATTRS_125_INDEX_28 = 28;
  public static final int ATTRS_125_INDEX_29 = 29;
  public static final int ATTRS_125_INDEX_30 = 30;
  public static final int ATTRS_125_INDEX_31 = 31;
  public static final int ATTRS_125_INDEX_32 = 32;
  public static final int ATTRS_125_INDEX_33 = 33;
  public static final int ATTRS_125_INDEX_34 = 34;
  public static final int ATTRS_125_INDEX_35 = 35;
  public static final int ATTRS_125_INDEX_36 = 36;
  public static final int ATTRS_125_INDEX_37 = 37;
  public static final int ATTRS_125_INDEX_38 = 38;
  public static final int ATTRS_125_INDEX_39 = 39;
  public static final int ATTRS_125_INDEX_40 = 40;
  public static final int ATTRS_125_INDEX_41 = 41;
  public static final int ATTRS_125_INDEX_42 = 42;
  public static final int ATTRS_125_INDEX_43 = 43;
  public static final int ATTRS_125_INDEX_44 = 44;
  public static final int ATTRS_125_INDEX_45 = 45;
  public static final int ATTRS_125_INDEX_46 = 46;
  public static final int ATTRS_125_INDEX_47 = 47;
  public static final int ATTRS_125_INDEX_48 = 48;
  public static final int ATTRS_125_INDEX_49 = 49;
  public static final int ATTRS_125_INDEX_50 = 50;
  public static final int ATTRS_125_INDEX_51 = 51;
  public static final int ATTRS_125_INDEX_52 = 52;
  public static final int ATTRS_125_INDEX_53 = 53;
  public static final int ATTRS_125_INDEX_54 = 54;
  public static final int ATTRS_125_INDEX_55 = 55;
  public static final int ATTRS_125_INDEX_56 = 56;
  public static final int ATTRS_125_INDEX_59 = 59;
  public static final int ATTRS_125_INDEX_60 = 60;
  public static final int ATTRS_125_INDEX_61 = 61;
  public static final int ATTRS_125_INDEX_62 = 62;
  public static final int ATTRS_125_INDEX_63 = 63;
  public static final int ATTRS_125_INDEX_64 = 64;
  public static final int ATTRS_125_INDEX_65 = 65;
  public static final int ATTRS_125_INDEX_66 = 66;
  /**
   * ATTRS_126 holds three entries, all named. INDEX_0 reads 16842804, which is also the first
   * element of ATTRS_16, ATTRS_17, ATTRS_26, ATTRS_81 and ATTRS_128.
   */
  public static final int ATTRS_126_INDEX_0 = 0;
  public static final int ATTRS_126_INDEX_1 = 1;
  public static final int ATTRS_126_INDEX_2 = 2;

  /**
   * The keyword final fixes only each field's reference, not its elements. A write such as
   * ATTRS_1[0] = x compiles, succeeds and is seen by every reader. Because the INDEX constants are
   * plain positions, inserting, removing or reordering an element shifts every later position, and
   * the matching constants then read different values. ATTRS_1 holds 29 entries and has no
   * position names in this class.
   */
  public static final int[] ATTRS_1 = {
    2130968698, 2130968705, 2130968706, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923,
    2130968924, 2130968963, 2130968993, 2130968997, 2130969053, 2130969196, 2130969203, 2130969209,
    2130969210, 2130969214, 2130969235, 2130969258, 2130969440, 2130969560, 2130969630, 2130969663,
    2130969664, 2130969834, 2130969838, 2130969981, 2130969995,
  };

  /**
   * ATTRS_2 and ATTRS_3 each hold one value, so 0 is the only valid index for either.
   */
  public static final int[] ATTRS_2 = {
    16842931,
  };

  public static final int[] ATTRS_3 = {
    16843071,
  };

  /**
   * ATTRS_4 has length 0, so every index, including 0, throws ArrayIndexOutOfBoundsException, and
   * a loop over it runs zero times.
   */
  public static final int[] ATTRS_4 = {
  };

  /**
   * Five of ATTRS_5's six values also occur in ATTRS_1, but at other positions. For example,
   * 2130969838 is ATTRS_5[4] but ATTRS_1[26], so a position taken from one array cannot be reused
   * on the other.
   */
  public static final int[] ATTRS_5 = {
    2130968698, 2130968705, 2130968853, 2130969196, 2130969838, 2130969995,
  };

  public static final int[] ATTRS_6 = {
    2130969083, 2130969241,
  };

  public static final int[] ATTRS_7 = {
    16842994, 2130968762, 2130968763, 2130969424, 2130969425, 2130969548, 2130969781, 2130969785,
  };

  /**
   * ATTRS_8 lists the same six values, in the same order, as ATTRS_116, but the two fields are
   * separate array objects. A write to one leaves the other unchanged, == between them is false,
   * and Arrays.equals between them is true.
   */
  public static final int[] ATTRS_8 = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
  };

  /**
   * The value 16843161 sits at position 1 here but at position 0 in ATTRS_10 and ATTRS_117.
   */
  public static final int[] ATTRS_9 = {
    16842960, 16843161,
  };

  public static final int[] ATTRS_10 = {
    16843161, 16843849, 16843850, 16843851,
  };

  /**
   * ATTRS_11 is the array that the ATTRS_11_INDEX constants address. Its eight entries match their
   * range 0 to 7 exactly.
   */
  public static final int[] ATTRS_11 = {
    16842964, 16843919, 16844096, 2130969053, 2130969084, 2130969389, 2130969390, 2130969824,
  };

  public static final int[] ATTRS_12 = {
    2130969818, 2130969819, 2130969821, 2130969822,
  };

  /**
   * The three values are consecutive numbers, and ATTRS_13_INDEX_0 to INDEX_2 map onto them in
   * order.
   */
  public static final int[] ATTRS_13 = {
    2130969369, 2130969370, 2130969371,
  };

  public static final int[] ATTRS_14 = {
    16843033, 2130969808, 2130969979, 2130969980,
  };

  public static final int[] ATTRS_15 = {
    16843074, 2130969975, 2130969976, 2130969977,
  };

  public static final int[] ATTRS_16 = {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667,
  };

  public static final int[] ATTRS_17 = {
    16842804, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130969032, 2130969033,
    2130969034, 2130969035, 2130969037, 2130969038, 2130969039, 2130969040, 2130969059, 2130969115,
    2130969146, 2130969155, 2130969285, 2130969396, 2130969896, 2130969951,
  };

  public static final int[] ATTRS_18 = {
    16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
    2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
    2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
    2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
    2130968610, 2130968611, 2130968616, 2130968663, 2130968664, 2130968665, 2130968666, 2130968691,
    2130968737, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968765, 2130968766,
    2130968800, 2130968810, 2130968867, 2130968868, 2130968869, 2130968871, 2130968872, 2130968873,
    2130968874, 2130968891, 2130968893, 2130968904, 2130968934, 2130968984, 2130968989, 2130968990,
    2130968999, 2130969004, 2130969044, 2130969045, 2130969049, 2130969050, 2130969052, 2130969209,
    2130969228, 2130969420, 2130969421, 2130969422, 2130969423, 2130969426, 2130969427, 2130969428,
    2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969595, 2130969596,
    2130969597, 2130969629, 2130969631, 2130969671, 2130969695, 2130969696, 2130969697, 2130969725,
    2130969730, 2130969732, 2130969733, 2130969796, 2130969797, 2130969852, 2130969919, 2130969921,
    2130969922, 2130969923, 2130969925, 2130969926, 2130969927, 2130969928, 2130969939, 2130969940,
    2130969999, 2130970000, 2130970003, 2130970004, 2130970050, 2130970066, 2130970067, 2130970068,
    2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075,
  };

  /**
   * ATTRS_19 is the array for the ATTRS_19_INDEX constants. It has 12 elements, so index 12 or
   * higher is out of range.
   */
  public static final int[] ATTRS_19 = {
    2130968699, 2130968709, 2130968710, 2130968712, 2130968713, 2130968714, 2130969211, 2130969212,
    2130969496, 2130969568, 2130970048, 2130970049,
  };

  public static final int[] ATTRS_20 = {
    16843065, 2130969201, 2130969236, 2130969509, 2130969773, 2130969775, 2130970012, 2130970015,
    2130970017,
  };

  /**
   * Positions 9 to 11 hold 2130969584, 2130969587 and 2130969589. ATTRS_23 has the same three
   * values at positions 16 to 18.
   */
  public static final int[] ATTRS_21 = {
    2130968707, 2130969053, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969204,
    2130969559, 2130969584, 2130969587, 2130969589,
  };

  public static final int[] ATTRS_22 = {
    16843072, 2130969252,
  };

  /**
   * ATTRS_23 is the array for the ATTRS_23_INDEX constants. It is one element longer than the
   * highest named position, INDEX_20.
   */
  public static final int[] ATTRS_23 = {
    16843039, 16843040, 16843840, 2130968707, 2130968722, 2130968723, 2130968724, 2130968725,
    2130968726, 2130968728, 2130968729, 2130968730, 2130969163, 2130969450, 2130969452, 2130969454,
    2130969584, 2130969587, 2130969589, 2130969593, 2130969746, 2130969749,
  };

  public static final int[] ATTRS_24 = {
    2130968671,
  };

  public static final int[] ATTRS_25 = {
    16843071, 16843072, 2130968776, 2130968777, 2130968778, 2130968780, 2130968781, 2130968782,
    2130968925, 2130968926, 2130968928, 2130968929, 2130968931,
  };

  /**
   * ATTRS_26 is the array for the ATTRS_26_INDEX constants. Its first entry, 16842804, recurs as
   * position 0 of several other arrays.
   */
  public static final int[] ATTRS_26 = {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968803, 2130968804,
    2130968808, 2130968809, 2130968811, 2130968812, 2130968813, 2130968815, 2130968816, 2130968817,
    2130968818, 2130968819, 2130968820, 2130968821, 2130968826, 2130968827, 2130968828, 2130968830,
    2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130969071,
    2130969202, 2130969215, 2130969220, 2130969710, 2130969746, 2130969749, 2130969777, 2130969941,
    2130969956,
  };

  /**
   * ATTRS_27's seven values match the range of its seven position names, 0 to 6.
   */
  public static final int[] ATTRS_27 = {
    2130968802, 2130968822, 2130968823, 2130968824, 2130969734, 2130969786, 2130969788,
  };

  public static final int[] ATTRS_28 = {
    2130969237, 2130969239, 2130969240,
  };

  public static final int[] ATTRS_29 = {
    2130968842, 2130968845,
  };

  public static final int[] ATTRS_30 = {
    2130968843, 2130969484, 2130969735,
  };

  public static final int[] ATTRS_31 = {
    2130968857, 2130968858, 2130968859, 2130968932, 2130969086, 2130969087, 2130969088, 2130969089,
    2130969090, 2130969091, 2130969092, 2130969093, 2130969100, 2130969157, 2130969499, 2130969720,
    2130969722, 2130969825, 2130969981, 2130969983, 2130969984, 2130969991, 2130969998,
  };

  public static final int[] ATTRS_32 = {
    2130969299, 2130969300,
  };

  public static final int[] ATTRS_33 = {
    16843173, 16843551, 16844359, 2130968672, 2130969281,
  };

  public static final int[] ATTRS_34 = {
    16843015, 2130968760, 2130968767, 2130968768,
  };

  /**
   * ATTRS_35 and ATTRS_38 begin with the same 13 values. At that point ATTRS_38 inserts 16843189
   * and 16843190, so 16843551 is position 13 here but position 15 there, and every later shared
   * value is offset as well.
   */
  public static final int[] ATTRS_35 = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968677, 2130968678,
    2130968717, 2130968718, 2130968719, 2130968795, 2130968914, 2130968915, 2130969031, 2130969126,
    2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
    2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143,
    2130969144, 2130969192, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
    2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
    2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
    2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
    2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
    2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
    2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
    2130969359, 2130969363, 2130969372, 2130969542, 2130969543, 2130969603, 2130969616, 2130969622,
    2130969665, 2130969666, 2130969667, 2130970020, 2130970022, 2130970024, 2130970056,
  };

  public static final int[] ATTRS_36 = {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
    16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
    16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968717, 2130968718, 2130968719,
    2130968795, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968911, 2130968914,
    2130968915, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
    2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141,
    2130969142, 2130969143, 2130969144, 2130969192, 2130969293, 2130969304, 2130969305, 2130969306,
    2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
    2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
    2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
    2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
    2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
    2130969347, 2130969348, 2130969349, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
    2130969356, 2130969357, 2130969358, 2130969359, 2130969363, 2130969364, 2130969372,
  };

  public static final int[] ATTRS_37 = {
    2130968917, 2130969621,
  };

  /**
   * Because of the two values inserted after 16843072, positions in this array do not line up with
   * ATTRS_35 beyond position 12.
   */
  public static final int[] ATTRS_38 = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
    16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
    2130968677, 2130968678, 2130968717, 2130968718, 2130968719, 2130968795, 2130968910, 2130968914,
    2130968915, 2130968982, 2130969031, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
    2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
    2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969192, 2130969304, 2130969305,
    2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
    2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
    2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
    2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
    2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969346, 2130969347,
    2130969348, 2130969349, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
    2130969357, 2130969358, 2130969359, 2130969363, 2130969372, 2130969542, 2130969543, 2130969603,
    2130969616, 2130969622, 2130969667, 2130970022, 2130970024,
  };

  public static final int[] ATTRS_39 = {
    2130969280, 2130969823,
  };

  public static final int[] ATTRS_40 = {
    16842931, 2130969296, 2130969297, 2130969298, 2130969350, 2130969361, 2130969362,
  };

  public static final int[] ATTRS_41 = {
    2130968689, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968964,
    2130968965, 2130968966, 2130969505,
  };

  public static final int[] ATTRS_42 = {
    2130968685, 2130968686, 2130968716, 2130968866, 2130969036, 2130969162, 2130969795, 2130969963,
  };

  public static final int[] ATTRS_43 = {
    2130969053,
  };

  public static final int[] ATTRS_44 = {
    2130968856, 2130969053, 2130969094, 2130969202, 2130969777, 2130969782,
  };

  public static final int[] ATTRS_45 = {
    2130968720, 2130968721,
  };

  public static final int[] ATTRS_46 = {
    16842766, 2130968707, 2130968708, 2130968736, 2130969053, 2130969071, 2130969106, 2130969107,
    2130969202, 2130969213, 2130969498, 2130969660, 2130969710, 2130969746, 2130969749, 2130969777,
    2130970042,
  };

  public static final int[] ATTRS_47 = {
    2130968720,
  };

  public static final int[] ATTRS_48 = {
    2130969269, 2130969418,
  };

  public static final int[] ATTRS_49 = {
    2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
  };

  public static final int[] ATTRS_50 = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969145, 2130969154, 2130969155, 2130969156,
    2130970030,
  };

  public static final int[] ATTRS_51 = {
    16843017, 16843264, 2130969158,
  };

  /**
   * ATTRS_53 is this array without its middle value, so 16842961 is position 2 here but position 1
   * in ATTRS_53.
   */
  public static final int[] ATTRS_52 = {
    16842755, 16842960, 16842961,
  };

  public static final int[] ATTRS_53 = {
    16842755, 16842961,
  };

  public static final int[] ATTRS_54 = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    16844049, 16844050, 16844051,
  };

  public static final int[] ATTRS_55 = {
    16843173, 16844052,
  };

  public static final int[] ATTRS_56 = {
    2130968674, 2130968731, 2130968754, 2130968933, 2130968953, 2130969229, 2130969230, 2130969231,
    2130969233, 2130969581, 2130969712, 2130969713, 2130969717, 2130970058,
  };

  public static final int[] ATTRS_57 = {
    2130969450, 2130969452, 2130969454, 2130969584, 2130969587, 2130969589, 2130969593,
  };

  public static final int[] ATTRS_58 = {
    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130968956, 2130969160, 2130969542, 2130969544, 2130970020, 2130970022,
    2130970024,
  };

  /**
   * ATTRS_59 and ATTRS_61 both hold 21 entries and agree on positions 0 to 15. At positions 16 to
   * 20, this array has 2130970060 to 2130970064, while ATTRS_61 has 2130970059 to 2130970063.
   */
  public static final int[] ATTRS_59 = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130968956, 2130969160, 2130969542, 2130969544, 2130970022, 2130970024, 2130970060,
    2130970061, 2130970062, 2130970063, 2130970064,
  };

  public static final int[] ATTRS_60 = {
    2130968956, 2130969031, 2130969160, 2130969278, 2130969544, 2130969603, 2130969605, 2130969606,
    2130969607, 2130969608, 2130969789, 2130970022,
  };

  /**
   * Position 16 here holds 2130970059, a value ATTRS_59 lacks. Each later value is therefore one
   * position to the right of where ATTRS_59 keeps it.
   */
  public static final int[] ATTRS_61 = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130968956, 2130969160, 2130969542, 2130969544, 2130970022, 2130970024, 2130970059,
    2130970060, 2130970061, 2130970062, 2130970063,
  };

  public static final int[] ATTRS_62 = {
    2130969160, 2130969544, 2130969545, 2130969546, 2130969570, 2130969572, 2130969573, 2130970027,
    2130970028, 2130970029, 2130970052, 2130970053, 2130970054,
  };

  public static final int[] ATTRS_63 = {
    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
    2130968717, 2130968718, 2130968719, 2130968795, 2130968914, 2130968915, 2130969192, 2130969304,
    2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
    2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
    2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
    2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
    2130969337, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
    2130969346, 2130969347, 2130969348, 2130969349, 2130969351, 2130969352, 2130969353, 2130969354,
    2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969363, 2130969372, 2130969497,
    2130969501, 2130969508, 2130969512,
  };

  public static final int[] ATTRS_64 = {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130968997, 2130969002, 2130969502, 2130969776,
  };

  public static final int[] ATTRS_65 = {
    16842931, 16842996, 16842997, 16843137,
  };

  public static final int[] ATTRS_66 = {
    2130969234, 2130969238,
  };

  public static final int[] ATTRS_67 = {
    16843436, 16843437,
  };

  public static final int[] ATTRS_68 = {
    2130968700, 2130968701, 2130968702, 2130968703,
  };

  public static final int[] ATTRS_69 = {
    2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461,
  };

  public static final int[] ATTRS_70 = {
    16843296, 2130969783, 2130969784,
  };

  /**
   * ATTRS_71 is the array for the ATTRS_71_INDEX constants. The value 2130969053 appears here at
   * position 9.
   */
  public static final int[] ATTRS_71 = {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968707, 2130968708, 2130968941,
    2130969053, 2130969214, 2130969216, 2130969217, 2130969218, 2130969221, 2130969222, 2130969710,
    2130969746, 2130969749, 2130969826, 2130969827,
  };

  public static final int[] ATTRS_72 = {
    2130968801, 2130969734, 2130969788,
  };

  public static final int[] ATTRS_73 = {
    16843277, 2130968969, 2130968970, 2130968971, 2130968972, 2130969566, 2130969672, 2130970091,
    2130970092, 2130970093,
  };

  /**
   * The first four values equal positions 1 to 4 of ATTRS_71, shifted one place left.
   */
  public static final int[] ATTRS_74 = {
    16843191, 16843192, 16843193, 16843194, 2130969250, 2130969262, 2130969263, 2130969270,
    2130969271, 2130969275,
  };

  public static final int[] ATTRS_75 = {
    16843237, 2130968779, 2130968803, 2130968805, 2130968806, 2130968807, 2130968808, 2130969710,
    2130969746, 2130969749, 2130969820, 2130969826, 2130969827,
  };

  public static final int[] ATTRS_76 = {
    2130968767, 2130968794, 2130970044,
  };

  public static final int[] ATTRS_77 = {
    2130968998, 2130969000, 2130969001, 2130969003, 2130969286,
  };

  public static final int[] ATTRS_78 = {
    2130968767, 2130970044,
  };

  /**
   * ATTRS_79 is the two-element array for ATTRS_79_INDEX_0 and INDEX_1.
   */
  public static final int[] ATTRS_79 = {
    2130969746, 2130969749,
  };

  public static final int[] ATTRS_80 = {
    16843958, 16844159, 2130969396,
  };

  public static final int[] ATTRS_81 = {
    16842804, 16844159, 2130969396,
  };

  public static final int[] ATTRS_82 = {
    2130968844, 2130969279,
  };

  public static final int[] ATTRS_83 = {
    2130969441, 2130969443, 2130969559, 2130969835, 2130969982,
  };

  public static final int[] ATTRS_84 = {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232,
  };

  public static final int[] ATTRS_85 = {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
    16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968673, 2130968918,
    2130969221, 2130969222, 2130969569, 2130969774, 2130970006,
  };

  public static final int[] ATTRS_86 = {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969659, 2130969828,
  };

  public static final int[] ATTRS_87 = {
    2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518,
  };

  public static final int[] ATTRS_88 = {
    2130968677, 2130968678, 2130969031, 2130969541, 2130969543, 2130969603, 2130969665, 2130969666,
    2130969667, 2130970022,
  };

  public static final int[] ATTRS_89 = {
    2130969571, 2130969574,
  };

  public static final int[] ATTRS_90 = {
    2130968682, 2130968955, 2130969293, 2130969519, 2130969542, 2130969778,
  };

  public static final int[] ATTRS_91 = {
    2130968973, 2130969294,
  };

  public static final int[] ATTRS_92 = {
    2130969893, 2130969894, 2130969895,
  };

  public static final int[] ATTRS_93 = {
    16843093, 16843097, 16843173, 2130969448, 2130969746,
  };

  public static final int[] ATTRS_94 = {
    2130968707, 2130969053, 2130969248, 2130969249, 2130969254, 2130969255, 2130969259, 2130969260,
    2130969261, 2130969273, 2130969274, 2130969275, 2130969284, 2130969503,
  };

  public static final int[] ATTRS_95 = {
    2130969195, 2130969257, 2130969504, 2130969584, 2130969593,
  };

  /**
   * ATTRS_96 is the array for the ATTRS_96_INDEX constants. Position 8 holds 2130969053, one of
   * several values it shares with ATTRS_46 at other positions.
   */
  public static final int[] ATTRS_96 = {
    16842931, 16842964, 16842973, 16843039, 2130968739, 2130969000, 2130969001, 2130969042,
    2130969053, 2130969195, 2130969249, 2130969251, 2130969253, 2130969254, 2130969255, 2130969256,
    2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
    2130969272, 2130969275, 2130969276, 2130969503, 2130969746, 2130969749, 2130969829, 2130969830,
    2130969831, 2130969832, 2130970007,
  };

  public static final int[] ATTRS_97 = {
    2130968841, 2130969891,
  };

  public static final int[] ATTRS_98 = {
    2130968690, 2130969027, 2130969028, 2130969029, 2130969391, 2130969493, 2130969500, 2130969547,
    2130969564, 2130969576, 2130969711, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807,
    2130970008, 2130970009, 2130970010,
  };

  public static final int[] ATTRS_99 = {
    16843126, 16843465, 2130969580,
  };

  public static final int[] ATTRS_100 = {
    2130969817,
  };

  public static final int[] ATTRS_101 = {
    16842972, 16843551, 2130969338, 2130969542, 2130970056,
  };

  public static final int[] ATTRS_102 = {
    2130969484,
  };

  public static final int[] ATTRS_103 = {
    2130969510, 2130970047,
  };

  public static final int[] ATTRS_104 = {
    2130969583, 2130969592,
  };

  public static final int[] ATTRS_105 = {
    16842948, 16842987, 16842993, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
    2130969295, 2130969709, 2130969794, 2130969809,
  };

  public static final int[] ATTRS_106 = {
    2130969243,
  };

  public static final int[] ATTRS_107 = {
    2130968727,
  };

  public static final int[] ATTRS_108 = {
    16842970, 16843039, 16843296, 16843364, 2130968846, 2130968909, 2130968975, 2130969164,
    2130969223, 2130969292, 2130969668, 2130969669, 2130969723, 2130969724, 2130969833, 2130969842,
    2130970057,
  };

  public static final int[] ATTRS_109 = {
    2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968942, 2130968943, 2130968944,
    2130968945, 2130968946,
  };

  public static final int[] ATTRS_110 = {
    2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969746,
    2130969749, 2130969826, 2130969827,
  };

  public static final int[] ATTRS_111 = {
    16842766, 16842788, 16843078, 16843486, 16843487, 2130969193, 2130969194, 2130969282, 2130969283,
    2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969972, 2130969973, 2130969974,
    2130969978, 2130970012, 2130970013, 2130970014, 2130970016,
  };

  public static final int[] ATTRS_112 = {
    2130969791, 2130969792, 2130969793,
  };

  public static final int[] ATTRS_113 = {
    16843039, 2130968613, 2130968680, 2130968704, 2130968707, 2130968708, 2130969053, 2130969494,
  };

  public static final int[] ATTRS_114 = {
    16842930, 16843126, 16843131, 16843362, 2130969630,
  };

  public static final int[] ATTRS_115 = {
    16842960, 2130968916,
  };

  /**
   * ATTRS_116 has the same contents as ATTRS_8 but is its own array object.
   */
  public static final int[] ATTRS_116 = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
  };

  public static final int[] ATTRS_117 = {
    16843161,
  };

  public static final int[] ATTRS_118 = {
    2130968976,
  };

  public static final int[] ATTRS_119 = {
    16843044, 16843045, 16843074, 2130969780, 2130969802, 2130969848, 2130969849, 2130969853,
    2130969969, 2130969970, 2130969971, 2130970011, 2130970018, 2130970019,
  };

  public static final int[] ATTRS_120 = {
    2130970044,
  };

  public static final int[] ATTRS_121 = {
    16842754, 16842994, 16843087,
  };

  public static final int[] ATTRS_122 = {
    2130969856, 2130969858, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865,
    2130969866, 2130969867, 2130969868, 2130969869, 2130969872, 2130969873, 2130969874, 2130969875,
    2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969885, 2130969887,
    2130969889, 2130969890,
  };

  public static final int[] ATTRS_123 = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
    16843108, 16843692, 16844165, 2130969146, 2130969155, 2130969896, 2130969951,
  };

  public static final int[] ATTRS_124 = {
    2130969946,
  };

  /**
   * ATTRS_125 is the array for the ATTRS_125_INDEX constants. It has 67 elements, so the highest
   * valid index is 66.
   */
  public static final int[] ATTRS_125 = {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968743, 2130968744,
    2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752,
    2130968753, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130969063,
    2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969075, 2130969076, 2130969077,
    2130969078, 2130969079, 2130969080, 2130969081, 2130969085, 2130969197, 2130969198, 2130969199,
    2130969200, 2130969205, 2130969206, 2130969207, 2130969208, 2130969598, 2130969599, 2130969600,
    2130969601, 2130969602, 2130969618, 2130969619, 2130969620, 2130969643, 2130969644, 2130969645,
    2130969746, 2130969749, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969839,
    2130969840, 2130969841,
  };

  public static final int[] ATTRS_126 = {
    16842804, 2130969069, 2130969070,
  };

  public static final int[] ATTRS_127 = {
    16842927, 16843072, 2130968761, 2130968854, 2130968855, 2130968919, 2130968920, 2130968921,
    2130968922, 2130968923, 2130968924, 2130969440, 2130969442, 2130969495, 2130969503, 2130969557,
    2130969558, 2130969630, 2130969834, 2130969836, 2130969837, 2130969981, 2130969985, 2130969986,
    2130969987, 2130969988, 2130969989, 2130969990, 2130969992, 2130969993,
  };

  public static final int[] ATTRS_128 = {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968707,
  };

  public static final int[] ATTRS_129 = {
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
    16843770, 16843840, 2130970020,
  };

  public static final int[] ATTRS_130 = {
    16842960, 2130968697, 2130968912, 2130968913, 2130969047, 2130969294, 2130969539, 2130969603,
    2130969810, 2130970021, 2130970023,
  };

  public static final int[] ATTRS_131 = {
    2130968916, 2130969703, 2130969704, 2130969705, 2130969706,
  };

  public static final int[] ATTRS_132 = {
    16842752, 16842970, 2130969585, 2130969590, 2130969961,
  };

  public static final int[] ATTRS_133 = {
    16842964, 2130968707, 2130968708,
  };

  /**
   * ATTRS_134 holds only 16842948, the value that also opens ATTRS_35, ATTRS_36, ATTRS_38,
   * ATTRS_63 and ATTRS_105.
   */
  public static final int[] ATTRS_134 = {
    16842948,
  };

  /**
   * ATTRS_135 is the last array in the class. It holds three values and has no position names, so
   * readers index it with literal numbers 0 to 2.
   */
  public static final int[] ATTRS_135 = {
    16842960, 16842994, 16842995,
  };
}
