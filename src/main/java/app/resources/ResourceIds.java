/*
 * Holds shared lookup data as public static fields of an abstract class that has no methods. The
 * data comes in two blocks: int fields whose values lie between 0 and 73, then int arrays of id
 * values, a few of them empty. No field refers to another, so this class does not fix which number
 * is used with which array, and a number is a valid position only while it is below that array's
 * length. No field is final, so none is a compile-time constant: readers load the current value at
 * run time, and each array is one shared object whose element writes every reader sees. Java sets
 * every field once, in declaration order, when the class is initialized.
 */
package app.resources;

/**
 * Attribute id arrays and the index constants into them.
 */
public abstract class ResourceIds 
{
    /**
     * Begins a run of fields ending in 1 that rises by one per letter: resA1 to resR1 hold 20 to
     * 37, and resS1 to resU1 hold 39 to 41. The field is not final, so code in other classes reads
     * 20 from here at run time instead of copying it in at compile time. A change to this
     * initializer therefore reaches those readers without recompiling them.
     */
    public static int resA1 = 20;
    public static int resA2 = 21;
    /**
     * Holds 1, as do resD0, resM4, resZ1 and several others. Each is a separate variable, so
     * assigning to one at run time leaves the rest unchanged.
     */
    public static int resA4 = 1;
    public static int resA6 = 9;
    /**
     * Has no initializer, so Java sets it to 0 when the class is initialized; it behaves exactly
     * like writing = 0 and names the first slot of an array. The same holds for each later int
     * field that lacks an initializer, such as resC0, resG, resX8 and resz4.
     */
    public static int resA7;
    /**
     * Begins the highest run of fields ending in 8: resA8 to resL8 hold 50 to 61, and the run
     * resumes at resM8 = 64 and ends at resV8 = 73, the largest number in the class. Used as a
     * position, 73 needs an array with at least 74 entries; idsB7, for example, has exactly 74, so
     * 73 is its last slot.
     */
    public static int resA8 = 50;
    public static int resB1 = 21;
    public static int resB2 = 22;
    public static int resB4 = 2;
    public static int resB8 = 51;
    public static int resC0;
    public static int resC1 = 22;
    public static int resC2 = 23;
    public static int resC4 = 3;
    public static int resC7;
    public static int resC8 = 52;
    /**
     * Begins a run of fields ending in 0, after resC0 at its default of 0: resD0 to resX0 hold 1
     * to 21, and resY0 holds 23. Two more runs use the same suffix: resa0 to resg0 hold 20 to 26,
     * and resj0 (0) to resz0 hold 0 to 16.
     */
    public static int resD0 = 1;
    public static int resD1 = 23;
    public static int resD4 = 4;
    /**
     * Belongs to the fields ending in 7. resA7 and resC7 default to 0, and resD7 to resZ7 climb
     * from 1 to 23, one per letter. Lowercase resa7 to resk7 go on from 16 to 26, and resm7 (0) to
     * resy7 form another run that reaches 14.
     */
    public static int resD7 = 1;
    public static int resD8 = 53;
    public static int resE0 = 2;
    public static int resE1 = 24;
    public static int resE2;
    public static int resE4 = 5;
    public static int resE7 = 2;
    public static int resE8 = 54;
    public static int resF0 = 3;
    public static int resF1 = 25;
    /**
     * With resE2 (0) this is a two-field run for suffix 2. resS2 to resX2 form another run,
     * holding 0 and then 2 to 6, and resf2 to resz2 form the longest one, from 0 to 20.
     */
    public static int resF2 = 1;
    public static int resF4 = 6;
    public static int resF7 = 3;
    public static int resF8 = 55;
    /**
     * Defaults to 0 and begins the fields with a one-letter suffix: resG to resZ hold 0 to 19 in
     * letter order. Lowercase resl to rest hold 0 to 8, and resw, resx and resy hold 0, 1 and 2.
     */
    public static int resG;
    public static int resG0 = 4;
    public static int resG1 = 26;
    public static int resG4 = 7;
    public static int resG7 = 4;
    public static int resG8 = 56;
    public static int resH = 1;
    public static int resH0 = 5;
    public static int resH1 = 27;
    /**
     * Defaults to 0. resH3 to resN3 hold 0 to 6, and a separate run from resP3 (0) to resZ3 holds
     * 0 to 10, the largest value among the fields ending in 3.
     */
    public static int resH3;
    public static int resH4 = 8;
    public static int resH7 = 5;
    public static int resH8 = 57;
    public static int resI = 2;
    public static int resI0 = 6;
    public static int resI1 = 28;
    public static int resI3 = 1;
    public static int resI4 = 9;
    public static int resI7 = 6;
    public static int resI8 = 58;
    public static int resJ = 3;
    public static int resJ0 = 7;
    public static int resJ1 = 29;
    public static int resJ3 = 2;
    public static int resJ7 = 7;
    public static int resJ8 = 59;
    public static int resK = 4;
    public static int resK0 = 8;
    public static int resK1 = 30;
    public static int resK3 = 3;
    /**
     * Defaults to 0. resK6 to resZ6 hold 0 to 15 in letter order. Other fields ending in 6 restart
     * lower: resa6 = 3, resj6 = 2 and resr6 = 0 each begin a shorter run.
     */
    public static int resK6;
    public static int resK7 = 8;
    public static int resK8 = 60;
    public static int resL = 5;
    public static int resL0 = 9;
    public static int resL1 = 31;
    public static int resL3 = 4;
    /**
     * Defaults to 0. resM4 to resP4 follow with 1 to 4, and resQ4 holds 6 rather than 5. Fields
     * ending in 4 also restart at resA4 (1), resY4 (0), resk4 (0), resp4 (1) and resz4 (0).
     */
    public static int resL4;
    public static int resL6 = 1;
    public static int resL7 = 9;
    public static int resL8 = 61;
    public static int resM = 6;
    public static int resM0 = 10;
    public static int resM1 = 32;
    public static int resM3 = 5;
    public static int resM4 = 1;
    /**
     * Defaults to 0. The fields ending in 5 stay small and restart often: resM5, resQ5, resT5,
     * resX5, resb5, resf5, resj5 and reso5 are all 0, and the largest is ress5 = 4.
     */
    public static int resM5;
    public static int resM6 = 2;
    public static int resM7 = 10;
    public static int resM8 = 64;
    public static int resN = 7;
    public static int resN0 = 11;
    public static int resN1 = 33;
    public static int resN3 = 6;
    public static int resN4 = 2;
    public static int resN6 = 3;
    public static int resN7 = 11;
    public static int resN8 = 65;
    public static int resO = 8;
    public static int resO0 = 12;
    public static int resO1 = 34;
    public static int resO4 = 3;
    public static int resO6 = 4;
    public static int resO7 = 12;
    public static int resO8 = 66;
    public static int resP = 9;
    public static int resP0 = 13;
    public static int resP1 = 35;
    public static int resP3;
    public static int resP4 = 4;
    public static int resP6 = 5;
    public static int resP7 = 13;
    public static int resP8 = 67;
    public static int resQ = 10;
    public static int resQ0 = 14;
    public static int resQ1 = 36;
    public static int resQ3 = 1;
    public static int resQ4 = 6;
    public static int resQ5;
    public static int resQ6 = 6;
    public static int resQ7 = 14;
    public static int resQ8 = 68;
    public static int resR = 11;
    public static int resR0 = 15;
    public static int resR1 = 37;
    public static int resR3 = 2;
    public static int resR4 = 7;
    public static int resR6 = 7;
    public static int resR7 = 15;
    public static int resR8 = 69;
    public static int resS = 12;
    public static int resS0 = 16;
    public static int resS1 = 39;
    public static int resS2;
    public static int resS3 = 3;
    public static int resS4 = 8;
    public static int resS6 = 8;
    public static int resS7 = 16;
    public static int resS8 = 70;
    public static int resT = 13;
    public static int resT0 = 17;
    public static int resT1 = 40;
    public static int resT2 = 2;
    public static int resT3 = 4;
    public static int resT4 = 9;
    public static int resT5;
    public static int resT6 = 9;
    public static int resT7 = 17;
    public static int resT8 = 71;
    public static int resU = 14;
    public static int resU0 = 18;
    public static int resU1 = 41;
    public static int resU2 = 3;
    public static int resU3 = 5;
    public static int resU4 = 10;
    public static int resU6 = 10;
    public static int resU7 = 18;
    public static int resU8 = 72;
    public static int resV = 15;
    public static int resV0 = 19;
    public static int resV2 = 4;
    public static int resV3 = 6;
    public static int resV6 = 11;
    public static int resV7 = 19;
    public static int resV8 = 73;
    public static int resW = 16;
    public static int resW0 = 20;
    public static int resW2 = 5;
    public static int resW3 = 7;
    public static int resW6 = 12;
    public static int resW7 = 20;
    public static int resX = 17;
    public static int resX0 = 21;
    public static int resX2 = 6;
    public static int resX3 = 8;
    public static int resX5;
    public static int resX6 = 13;
    public static int resX7 = 21;
    /**
     * Defaults to 0; resY8 = 1 and resZ8 = 2 follow it. The lowercase run then starts at resa8 =
     * 24 and rises by one per letter to resz8 = 49, just below resA8 = 50. The fields ending in 8
     * thus cover 0 to 2 and 24 to 73, except 62 and 63.
     */
    public static int resX8;
    public static int resY = 18;
    public static int resY0 = 23;
    public static int resY1;
    public static int resY3 = 9;
    public static int resY4;
    public static int resY5 = 1;
    public static int resY6 = 14;
    public static int resY7 = 22;
    public static int resY8 = 1;
    public static int resZ = 19;
    public static int resZ1 = 1;
    public static int resZ2;
    public static int resZ3 = 10;
    public static int resZ4 = 1;
    public static int resZ5 = 2;
    public static int resZ6 = 15;
    public static int resZ7 = 23;
    public static int resZ8 = 2;
    public static int resa0 = 20;
    public static int resa3 = 1;
    public static int resa4 = 11;
    public static int resa6 = 3;
    public static int resa7 = 16;
    public static int resa8 = 24;
    public static int resb0 = 21;
    public static int resb2;
    public static int resb4 = 12;
    public static int resb5;
    public static int resb6 = 4;
    public static int resb7 = 17;
    public static int resb8 = 25;
    public static int resc0 = 22;
    public static int resc2 = 1;
    public static int resc4 = 13;
    public static int resc5 = 1;
    public static int resc6 = 5;
    public static int resc7 = 18;
    public static int resc8 = 26;
    public static int resd0 = 23;
    public static int resd1;
    public static int resd2 = 2;
    public static int resd3;
    public static int resd4 = 14;
    public static int resd6 = 6;
    public static int resd7 = 19;
    public static int resd8 = 27;
    public static int rese0 = 24;
    public static int rese4 = 15;
    public static int rese6 = 7;
    public static int rese7 = 20;
    public static int rese8 = 28;
    public static int resf0 = 25;
    public static int resf2;
    public static int resf4 = 16;
    public static int resf5;
    public static int resf6 = 8;
    public static int resf7 = 21;
    public static int resf8 = 29;
    public static int resg0 = 26;
    public static int resg1;
    public static int resg2 = 1;
    public static int resg4 = 19;
    public static int resg5 = 1;
    public static int resg6 = 9;
    public static int resg7 = 22;
    public static int resg8 = 30;
    /**
     * resh1 to resz1 hold 1 to 19, one per letter, just below resA1 = 20. With resg1 and resY1 at
     * 0, the fields ending in 1 cover every number from 0 to 41 except 38.
     */
    public static int resh1 = 1;
    public static int resh2 = 2;
    public static int resh4 = 20;
    public static int resh5 = 2;
    public static int resh7 = 23;
    public static int resh8 = 31;
    public static int resi1 = 2;
    public static int resi2 = 3;
    public static int resi3;
    public static int resi4 = 21;
    public static int resi7 = 24;
    public static int resi8 = 32;
    public static int resj0;
    public static int resj1 = 3;
    public static int resj2 = 4;
    public static int resj3 = 1;
    public static int resj5;
    public static int resj6 = 2;
    public static int resj7 = 25;
    public static int resj8 = 33;
    public static int resk0 = 1;
    public static int resk1 = 4;
    public static int resk2 = 5;
    public static int resk3 = 2;
    public static int resk4;
    public static int resk5 = 1;
    public static int resk6 = 3;
    public static int resk7 = 26;
    public static int resk8 = 34;
    public static int resl;
    public static int resl0 = 2;
    public static int resl1 = 5;
    public static int resl2 = 6;
    public static int resl4 = 1;
    public static int resl5 = 2;
    public static int resl6 = 4;
    public static int resl8 = 35;
    public static int resm = 1;
    public static int resm0 = 3;
    public static int resm1 = 6;
    public static int resm2 = 7;
    public static int resm4 = 2;
    public static int resm6 = 5;
    public static int resm7;
    public static int resm8 = 36;
    public static int resn = 2;
    public static int resn0 = 4;
    public static int resn1 = 7;
    public static int resn2 = 8;
    public static int resn4 = 3;
    public static int resn6 = 6;
    public static int resn7 = 1;
    public static int resn8 = 37;
    public static int reso = 3;
    public static int reso0 = 5;
    public static int reso1 = 8;
    public static int reso2 = 9;
    public static int reso5;
    public static int reso7 = 2;
    public static int reso8 = 38;
    public static int resp = 4;
    public static int resp0 = 6;
    public static int resp1 = 9;
    public static int resp2 = 10;
    public static int resp4 = 1;
    public static int resp5 = 1;
    public static int resp7 = 3;
    public static int resp8 = 39;
    public static int resq = 5;
    public static int resq0 = 7;
    public static int resq1 = 10;
    public static int resq2 = 11;
    public static int resq4 = 2;
    public static int resq5 = 2;
    public static int resq7 = 4;
    public static int resq8 = 40;
    public static int resr = 6;
    public static int resr0 = 8;
    public static int resr1 = 11;
    public static int resr2 = 12;
    public static int resr3 = 3;
    public static int resr4 = 3;
    public static int resr5 = 3;
    public static int resr6;
    public static int resr7 = 5;
    public static int resr8 = 41;
    public static int ress = 7;
    public static int ress0 = 9;
    public static int ress1 = 12;
    public static int ress2 = 13;
    public static int ress3 = 4;
    public static int ress4 = 4;
    public static int ress5 = 4;
    public static int ress6 = 1;
    public static int ress7 = 6;
    public static int ress8 = 42;
    public static int rest = 8;
    public static int rest0 = 10;
    public static int rest1 = 13;
    public static int rest2 = 14;
    public static int rest3 = 5;
    public static int rest4 = 5;
    public static int rest6 = 2;
    public static int rest7 = 7;
    public static int rest8 = 43;
    public static int resu0 = 11;
    public static int resu1 = 14;
    public static int resu2 = 15;
    public static int resu4 = 7;
    public static int resu6 = 3;
    public static int resu7 = 8;
    public static int resu8 = 44;
    public static int resv0 = 12;
    public static int resv1 = 15;
    public static int resv2 = 16;
    public static int resv4 = 8;
    public static int resv6 = 4;
    public static int resv7 = 9;
    public static int resv8 = 45;
    public static int resw;
    public static int resw0 = 13;
    public static int resw1 = 16;
    public static int resw2 = 17;
    public static int resw4 = 9;
    public static int resw6 = 5;
    public static int resw7 = 10;
    public static int resw8 = 46;
    public static int resx = 1;
    public static int resx0 = 14;
    public static int resx1 = 17;
    public static int resx2 = 18;
    public static int resx4 = 10;
    public static int resx6 = 6;
    public static int resx7 = 12;
    public static int resx8 = 47;
    public static int resy = 2;
    public static int resy0 = 15;
    public static int resy1 = 18;
    public static int resy2 = 19;
    public static int resy6 = 7;
    public static int resy7 = 14;
    public static int resy8 = 48;
    public static int resz0 = 16;
    public static int resz1 = 19;
    public static int resz2 = 20;
    public static int resz4;
    public static int resz6 = 8;
    /**
     * Last of the int fields. Class variable initializers run top to bottom, so every int field is
     * set before the first array below is built, although no array initializer reads them.
     */
    public static int resz8 = 49;

    /**
     * Holds 29 values, so slots 0 to 28 are valid, and they are in ascending order. New values
     * must keep that order for any lookup that needs sorted input, such as
     * java.util.Arrays.binarySearch, whose results are undefined on unsorted data.
     */
    public static int[] idsa = new int[] {2130903128, 2130903135, 2130903136, 2130903381, 2130903382, 2130903383, 2130903384,
            2130903385, 2130903386, 2130903427, 2130903458, 2130903459, 2130903495, 2130903639, 2130903647, 2130903653,
            2130903654, 2130903658, 2130903681, 2130903707, 2130903843, 2130903994, 2130904053, 2130904079, 2130904080,
            2130904220, 2130904224, 2130904374, 2130904388};
    /**
     * Holds one value, so only slot 0 is valid; reading slot 1 throws
     * ArrayIndexOutOfBoundsException. The same value also opens idsN2, idsB3 and idsF5, but those
     * are separate arrays and do not change with this one.
     */
    public static int[] idsb = new int[] {16842931};
    /**
     * Holds one value, which is also the first entry of idsb1 and appears in idsI2, idsJ2, idsL2
     * and idsB7; a write to this array touches none of those.
     */
    public static int[] idsc = new int[] {16843071};
    /**
     * Empty: length is 0, a loop over it runs zero times, and any index access throws
     * ArrayIndexOutOfBoundsException. Each array creation expression makes a new object, so this
     * array and the also-empty idsz are distinct and idsd == idsz is false.
     */
    public static int[] idsd = new int[] {};
    /**
     * Holds six values. Five of them, all but 2130903292, also appear in idsa in the same relative
     * order. The two arrays are independent, so a change to one does not show in the other.
     */
    public static int[] idse = new int[] {2130903128, 2130903135, 2130903292, 2130903639, 2130904224, 2130904388};
    public static int[] idsf = new int[] {2130903527, 2130903688};
    public static int[] idsg = new int[] {16842994, 2130903204, 2130903207, 2130903832, 2130903833, 2130903990, 2130904155,
            2130904163};
    /**
     * Holds six values equal, slot for slot, to idsD6. They are two objects, so idsh == idsD6 is
     * false while Arrays.equals(idsh, idsD6) is true until one of them is written to.
     */
    public static int[] idsh = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Holds two values; the second, 16843161, is also the only entry of idsE6 and the first entry
     * of idsj.
     */
    public static int[] idsi = new int[] {16842960, 16843161};
    public static int[] idsj = new int[] {16843161, 16843849, 16843850, 16843851};
    public static int[] idsk = new int[] {16842964, 16843919, 16844096, 2130903495, 2130903528, 2130903818, 2130903819, 2130903820,
            2130904210};
    public static int[] idsu = new int[] {2130904199, 2130904200, 2130904204, 2130904205};
    public static int[] idsv = new int[] {2130903814, 2130903815, 2130903816};
    /**
     * The second empty array: idsz.length is 0, so any code that indexes it must check the length
     * first.
     */
    public static int[] idsz = new int[] {};
    public static int[] idsA = new int[] {16843033, 2130904187, 2130904371, 2130904372};
    public static int[] idsB = new int[] {16843074, 2130904365, 2130904366, 2130904367};
    public static int[] idsC = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 values; its first, 16842804, also begins idsC. The four values that end idsl7
     * appear here at slots 16, 17, 20 and 21 instead of 12 to 15, so the same slot number reads
     * different values in the two arrays.
     */
    public static int[] idsD = new int[] {16842804, 2130903121, 2130903122, 2130903123, 2130903124, 2130903125, 2130903472,
            2130903473, 2130903474, 2130903475, 2130903477, 2130903478, 2130903479, 2130903480, 2130903499, 2130903568,
            2130903604, 2130903614, 2130903736, 2130903823, 2130904274, 2130904335};
    /**
     * Holds 127 values, more than any other array here, so slots 0 to 126 are valid. The int
     * fields above never exceed 73, so any of them is in range as a position in this array.
     */
    public static int[] idsE = new int[] {16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903047, 2130903048, 2130903049,
            2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903058, 2130903059,
            2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068,
            2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903082,
            2130903093, 2130903094, 2130903095, 2130903096, 2130903119, 2130903176, 2130903196, 2130903197, 2130903198,
            2130903199, 2130903200, 2130903209, 2130903210, 2130903238, 2130903249, 2130903305, 2130903306, 2130903307,
            2130903311, 2130903312, 2130903313, 2130903314, 2130903339, 2130903341, 2130903363, 2130903396, 2130903448,
            2130903453, 2130903455, 2130903461, 2130903466, 2130903485, 2130903486, 2130903490, 2130903491, 2130903493,
            2130903653, 2130903675, 2130903828, 2130903829, 2130903830, 2130903831, 2130903834, 2130903835, 2130903836,
            2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130904028, 2130904029, 2130904030,
            2130904052, 2130904054, 2130904087, 2130904089, 2130904090, 2130904091, 2130904118, 2130904123, 2130904125,
            2130904126, 2130904174, 2130904175, 2130904236, 2130904297, 2130904299, 2130904300, 2130904301, 2130904303,
            2130904304, 2130904305, 2130904306, 2130904318, 2130904323, 2130904391, 2130904392, 2130904394, 2130904395,
            2130904437, 2130904459, 2130904460, 2130904461, 2130904462, 2130904463, 2130904464, 2130904465, 2130904466,
            2130904467, 2130904468};
    /**
     * Holds 27 values in ascending order, slots 0 to 26; most sit in a near-consecutive stretch
     * from 2130903139 to 2130903155.
     */
    public static int[] idsF = new int[] {2130903117, 2130903129, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143,
            2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153,
            2130903154, 2130903155, 2130903655, 2130903656, 2130903735, 2130903901, 2130903905, 2130904002, 2130904004,
            2130904435, 2130904436};
    public static int[] idsh0 = new int[] {16843065, 2130903644, 2130903682, 2130903687, 2130903932, 2130904146, 2130904148,
            2130904403, 2130904406, 2130904413};
    /**
     * Holds 17 values, slots 0 to 16. The value at slot 2, 2130903495, is also the only entry of
     * idsQ2.
     */
    public static int[] idsi0 = new int[] {2130903091, 2130903137, 2130903495, 2130903546, 2130903547, 2130903548, 2130903549,
            2130903551, 2130903552, 2130903553, 2130903648, 2130903927, 2130903993, 2130904020, 2130904022, 2130904023,
            2130904101};
    public static int[] idsA0 = new int[] {16843072, 2130903371, 2130903701, 2130904132, 2130904140};
    /**
     * Holds 24 values. Its first five entries are the same five, in the same order, that open
     * idsi6, and both arrays also contain 2130904132 and 2130904140, the pair that makes up idsa5.
     */
    public static int[] idsB0 = new int[] {16843039, 16843040, 16843840, 2130903137, 2130903162, 2130903163, 2130903164, 2130903165,
            2130903166, 2130903168, 2130903169, 2130903170, 2130903171, 2130903622, 2130903848, 2130903849, 2130903850,
            2130904020, 2130904022, 2130904023, 2130904027, 2130904132, 2130904140, 2130904145};
    public static int[] idsZ0 = new int[] {2130903101};
    public static int[] idsa1 = new int[] {2130904086, 2130904143};
    /**
     * Holds 13 values. Five of them, 2130903387, 2130903388, 2130903390, 2130903391 and
     * 2130903393, also appear in idsh6, which also lists 2130903389 and 2130903392 between them.
     */
    public static int[] idsb1 = new int[] {16843071, 16843072, 2130903213, 2130903214, 2130903215, 2130903217, 2130903218,
            2130903219, 2130903387, 2130903388, 2130903390, 2130903391, 2130903393};
    public static int[] idsc1 = new int[] {2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227,
            2130903228, 2130903229, 2130903230, 2130903231};
    public static int[] idse1 = new int[] {16843016, 2130903235, 2130903236, 2130903237};
    /**
     * Holds 42 values in ascending order: seven smaller values first, then 35 larger ones, so
     * slots 0 to 6 hold the small values.
     */
    public static int[] idsf1 = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903241,
            2130903242, 2130903246, 2130903247, 2130903250, 2130903251, 2130903252, 2130903254, 2130903255, 2130903256,
            2130903257, 2130903258, 2130903259, 2130903260, 2130903265, 2130903266, 2130903267, 2130903269, 2130903285,
            2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903513, 2130903645, 2130903662,
            2130903667, 2130904103, 2130904132, 2130904140, 2130904151, 2130904325, 2130904340};
    public static int[] idsV1 = new int[] {2130903240, 2130903261, 2130903262, 2130903263, 2130904129, 2130904164, 2130904166};
    public static int[] idsW1 = new int[] {2130903683, 2130903685, 2130903686};
    public static int[] idsX1 = new int[] {2130903281, 2130903284};
    public static int[] idsa2 = new int[] {2130903282, 2130903879, 2130904130};
    public static int[] idse2 = new int[] {2130903296, 2130903297, 2130903298, 2130903394, 2130903530, 2130903531, 2130903532,
            2130903533, 2130903534, 2130903535, 2130903536, 2130903537, 2130903545, 2130903616, 2130903904, 2130904112,
            2130904114, 2130904211, 2130904374, 2130904376, 2130904377, 2130904384, 2130904387, 2130904390};
    public static int[] idsD2 = new int[] {2130903745, 2130903746};
    public static int[] idsG2 = new int[] {16843173, 16843551, 16844359, 2130903102, 2130903731};
    public static int[] idsH2 = new int[] {16843015, 2130903201, 2130903211, 2130903212};
    /**
     * Holds 124 values. Along with idsJ2, idsL2 and idsz3 it contains a long, mostly consecutive
     * block that starts at 2130903750, but the block begins at a different slot in each. The value
     * 2130903750 sits at slot 55 here, 57 in idsJ2, 59 in idsL2 and 16 in idsz3.
     */
    public static int[] idsI2 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903106, 2130903109,
            2130903157, 2130903158, 2130903159, 2130903233, 2130903376, 2130903377, 2130903471, 2130903584, 2130903585,
            2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594,
            2130903595, 2130903596, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903635, 2130903750,
            2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759,
            2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768,
            2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777,
            2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786,
            2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795,
            2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805,
            2130903809, 2130903817, 2130903984, 2130903985, 2130904036, 2130904044, 2130904050, 2130904081, 2130904082,
            2130904083, 2130904416, 2130904418, 2130904420, 2130904442};
    /**
     * Holds 115 values, slots 0 to 114. It shares its first value and most of its middle block
     * with idsI2, but extra entries such as 16842965 to 16842969 shift everything after them, so
     * equal slot numbers in the two arrays seldom hold equal values.
     */
    public static int[] idsJ2 = new int[] {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903157, 2130903158, 2130903159, 2130903233,
            2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903373, 2130903376, 2130903377, 2130903584,
            2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593,
            2130903594, 2130903595, 2130903596, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903635,
            2130903739, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757,
            2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766,
            2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775,
            2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784,
            2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793,
            2130903794, 2130903795, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803,
            2130903804, 2130903805, 2130903809, 2130903810, 2130903817};
    public static int[] idsK2 = new int[] {2130903379, 2130904049};
    /**
     * Holds 123 values. Besides the shifted start, it has no 2130903768 or 2130903791 in the
     * middle block, so each slot after one of those gaps holds a value one step further along than
     * the block's plain numbering would give.
     */
    public static int[] idsL2 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130903106, 2130903109, 2130903157, 2130903158, 2130903159, 2130903233, 2130903372, 2130903376, 2130903377,
            2130903447, 2130903471, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590,
            2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903598, 2130903599, 2130903600,
            2130903601, 2130903602, 2130903635, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755,
            2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764,
            2130903765, 2130903766, 2130903767, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774,
            2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783,
            2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903792, 2130903793,
            2130903794, 2130903795, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803,
            2130903804, 2130903805, 2130903809, 2130903817, 2130903984, 2130903985, 2130904036, 2130904044, 2130904050,
            2130904083, 2130904197, 2130904418, 2130904420};
    public static int[] idsM2 = new int[] {2130903730, 2130904209};
    public static int[] idsN2 = new int[] {16842931, 2130903742, 2130903743, 2130903744, 2130903796, 2130903807, 2130903808};
    public static int[] idsO2 = new int[] {2130903116, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426,
            2130903428, 2130903429, 2130903430, 2130903929};
    public static int[] idsP2 = new int[] {2130903114, 2130903115, 2130903156, 2130903304, 2130903476, 2130903621, 2130904173,
            2130904346};
    /**
     * Holds one value, 2130903495, which also appears in idsa, idsk, idsi0, idsR2 and idsb3.
     */
    public static int[] idsQ2 = new int[] {2130903495};
    public static int[] idsR2 = new int[] {2130903295, 2130903495, 2130903538, 2130903539, 2130903645, 2130904151, 2130904156};
    public static int[] idsY2 = new int[] {2130903160, 2130903161};
    public static int[] idsb3 = new int[] {16842766, 2130903137, 2130903138, 2130903175, 2130903495, 2130903513, 2130903554,
            2130903555, 2130903645, 2130903657, 2130903903, 2130904077, 2130904103, 2130904132, 2130904140, 2130904151,
            2130904429};
    /**
     * Holds one value, equal to idsY2[0]; idsY2 adds the next number, 2130903161, at slot 1.
     */
    public static int[] idsc3 = new int[] {2130903160};
    public static int[] idse3 = new int[] {2130903718, 2130903825};
    public static int[] idsf3 = new int[] {2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611,
            2130903612};
    public static int[] idsg3 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130903603, 2130903613, 2130903614,
            2130903615, 2130904425};
    public static int[] idsh3 = new int[] {16843017, 16843264, 2130903618};
    /**
     * Holds three values; idsm3 holds the same values without the middle one, 16842960, so slot 1
     * gives 16842960 here but 16842961 in idsm3.
     */
    public static int[] idsl3 = new int[] {16842755, 16842960, 16842961};
    public static int[] idsm3 = new int[] {16842755, 16842961};
    public static int[] idsn3 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] idso3 = new int[] {16843173, 16844052};
    public static int[] idsp3 = new int[] {2130903104, 2130903172, 2130903195, 2130903395, 2130903416, 2130903676, 2130903677,
            2130903678, 2130903679, 2130904018, 2130904105, 2130904106, 2130904109, 2130904444};
    public static int[] idsq3 = new int[] {2130903848, 2130903849, 2130903850, 2130904020, 2130904022, 2130904023, 2130904025,
            2130904027};
    /**
     * Holds 19 values, slots 0 to 18; its last three larger values, 2130904416, 2130904418 and
     * 2130904420, also appear in idsI2.
     */
    public static int[] idsu3 = new int[] {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903420, 2130903620, 2130903984, 2130903986, 2130904416, 2130904418,
            2130904420};
    /**
     * Holds 21 values. Its first 16 entries match idsx3 slot for slot, but from slot 16 on they
     * differ: slot 16 is 2130904446 here and 2130904445 in idsx3, and only this array holds
     * 2130904450.
     */
    public static int[] idsv3 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130903420, 2130903620, 2130903984, 2130903986, 2130904418, 2130904420, 2130904446, 2130904447,
            2130904448, 2130904449, 2130904450};
    public static int[] idsw3 = new int[] {2130903420, 2130903471, 2130903620, 2130903728, 2130903986, 2130904036, 2130904038,
            2130904039, 2130904040, 2130904041, 2130904167, 2130904418};
    public static int[] idsx3 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130903420, 2130903620, 2130903984, 2130903986, 2130904418, 2130904420, 2130904445, 2130904446,
            2130904447, 2130904448, 2130904449};
    public static int[] idsy3 = new int[] {2130903620, 2130903986, 2130903987, 2130903988, 2130904005, 2130904007, 2130904008,
            2130904422, 2130904423, 2130904424, 2130904439, 2130904440, 2130904441};
    /**
     * Holds 76 values. It has no 2130903784 in the middle block and ends with four values that
     * none of idsI2, idsJ2 or idsL2 contains.
     */
    public static int[] idsz3 = new int[] {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130903157, 2130903158, 2130903159, 2130903233, 2130903376, 2130903377, 2130903635, 2130903750, 2130903751,
            2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760,
            2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769,
            2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778,
            2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903785, 2130903786, 2130903787, 2130903788,
            2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903797, 2130903798,
            2130903799, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903809, 2130903817,
            2130903902, 2130903907, 2130903931, 2130903935};
    public static int[] idsA3 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130903459, 2130903464, 2130903925,
            2130904149};
    public static int[] idsB3 = new int[] {16842931, 16842996, 16842997, 16843137};
    public static int[] idsC3 = new int[] {2130903680, 2130903684, 2130904412};
    public static int[] idsD3 = new int[] {16843436, 16843437};
    public static int[] idsE3 = new int[] {2130903130, 2130903131, 2130903132, 2130903133, 2130903137};
    public static int[] idsF3 = new int[] {2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856};
    public static int[] idsG3 = new int[] {16843296, 16843916, 2130903484, 2130904159, 2130904160, 2130904161, 2130904162};
    /**
     * Holds 22 values, slots 0 to 21. Its last entries include the pair 2130904212 and 2130904213,
     * which also appears in idsJ4, idsU5 and idsh6.
     */
    public static int[] idsO3 = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903137, 2130903138,
            2130903404, 2130903495, 2130903658, 2130903663, 2130903664, 2130903665, 2130903668, 2130903669, 2130904103,
            2130904132, 2130904140, 2130904212, 2130904213, 2130904389};
    public static int[] idsj4 = new int[] {16842766, 2130903239, 2130904129, 2130904166};
    public static int[] idso4 = new int[] {16843277, 2130903137, 2130903432, 2130903433, 2130903434, 2130903436, 2130904000,
            2130904088, 2130904473, 2130904474, 2130904475};
    public static int[] idsy4 = new int[] {16843191, 16843192, 16843193, 16843194, 2130903699, 2130903711, 2130903712, 2130903719,
            2130903720, 2130903725};
    public static int[] idsJ4 = new int[] {16843237, 2130903216, 2130903241, 2130903243, 2130903244, 2130903245, 2130903246,
            2130904103, 2130904132, 2130904140, 2130904201, 2130904212, 2130904213};
    public static int[] idsK4 = new int[] {16843015, 2130903201, 2130903203, 2130903205, 2130903206, 2130903211, 2130903232,
            2130903248, 2130903516, 2130903524, 2130904432};
    public static int[] idsV4 = new int[] {2130904202, 2130904203};
    public static int[] idsW4 = new int[] {2130903460, 2130903462, 2130903463, 2130903465, 2130903737};
    /**
     * Holds two values, both of which also appear in idsK4; the second one alone makes up idsH6.
     */
    public static int[] idsX4 = new int[] {2130903211, 2130904432};
    /**
     * Holds two values, 2130904132 and 2130904140. The same pair appears in many other arrays
     * here, among them idsA0, idsO3 and idsB7, at different slots in each.
     */
    public static int[] idsa5 = new int[] {2130904132, 2130904140};
    public static int[] idsd5 = new int[] {2130904350, 2130904351, 2130904352, 2130904353, 2130904407, 2130904408, 2130904409};
    /**
     * Matches idsi5 except at slot 0, where this array holds 16843958 and idsi5 holds 16842804;
     * slots 1 and 2 read the same in both.
     */
    public static int[] idse5 = new int[] {16843958, 16844159, 2130903823};
    public static int[] idsi5 = new int[] {16842804, 16844159, 2130903823};
    public static int[] idsm5 = new int[] {2130903137, 2130903283, 2130903729};
    public static int[] idsn5 = new int[] {2130903844, 2130903846, 2130903993, 2130904221, 2130904375};
    public static int[] idst5 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] idsu5 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130903057, 2130903077, 2130903079, 2130903103, 2130903380,
            2130903668, 2130903669, 2130904003, 2130904147, 2130904397};
    public static int[] idsv5 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904076,
            2130904214};
    /**
     * Holds six consecutive values, 2130903936 to 2130903941, so slot k holds 2130903936 + k; for
     * example, slot 3 holds 2130903939.
     */
    public static int[] idsw5 = new int[] {2130903936, 2130903937, 2130903938, 2130903939, 2130903940, 2130903941};
    public static int[] idsx5 = new int[] {2130903106, 2130903109, 2130903471, 2130903983, 2130903985, 2130904036, 2130904081,
            2130904082, 2130904083, 2130904418};
    public static int[] idsy5 = new int[] {2130904006, 2130904009};
    public static int[] idsz5 = new int[] {2130903112, 2130903417, 2130903739, 2130903944, 2130903984, 2130904152};
    public static int[] idsA5 = new int[] {2130903438, 2130903740};
    public static int[] idsB5 = new int[] {2130904271, 2130904272, 2130904273};
    public static int[] idsC5 = new int[] {16843093, 16843097, 16843173, 2130903847, 2130904132};
    public static int[] idsD5 = new int[] {2130903080, 2130903137, 2130903495, 2130903697, 2130903698, 2130903703, 2130903704,
            2130903708, 2130903709, 2130903710, 2130903722, 2130903723, 2130903724, 2130903725, 2130903734, 2130903926};
    public static int[] idsE5 = new int[] {2130903638, 2130903706, 2130903928, 2130904020, 2130904025, 2130904027, 2130904132,
            2130904140};
    /**
     * Holds 36 values, slots 0 to 35: four smaller values, then 32 larger ones that include
     * 2130903495 and the pair 2130904132, 2130904140.
     */
    public static int[] idsF5 = new int[] {16842931, 16842964, 16842973, 16843039, 2130903179, 2130903462, 2130903463, 2130903482,
            2130903495, 2130903638, 2130903698, 2130903700, 2130903702, 2130903703, 2130903704, 2130903705, 2130903710,
            2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903721, 2130903723,
            2130903725, 2130903726, 2130903926, 2130904132, 2130904140, 2130904215, 2130904216, 2130904217, 2130904218,
            2130904398};
    public static int[] idsG5 = new int[] {2130903280, 2130904269};
    public static int[] idsH5 = new int[] {2130903118, 2130903468, 2130903469, 2130903470, 2130903821, 2130903898, 2130903906,
            2130903989, 2130903998, 2130904011, 2130904104, 2130904182, 2130904183, 2130904184, 2130904185, 2130904186,
            2130904399, 2130904400, 2130904401};
    public static int[] idsI5 = new int[] {16843126, 16843465, 2130904017};
    public static int[] idsJ5 = new int[] {2130904198};
    public static int[] idsK5 = new int[] {16842972, 16843551, 2130903784, 2130903984, 2130904442};
    public static int[] idsL5 = new int[] {2130903879};
    public static int[] idsN5 = new int[] {2130903933, 2130904434};
    public static int[] idsO5 = new int[] {2130904019, 2130904026};
    public static int[] idsP5 = new int[] {16842948, 16842987, 16842993, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561,
            2130903741, 2130904102, 2130904172, 2130904188};
    public static int[] idsR5 = new int[] {2130903690};
    public static int[] idsS5 = new int[] {2130903167};
    public static int[] idsU5 = new int[] {16842804, 16843087, 16843088, 2130903137, 2130903439, 2130903441, 2130903495, 2130903617,
            2130903646, 2130903993, 2130904212, 2130904213, 2130904373};
    public static int[] idsV5 = new int[] {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903107,
            2130903108, 2130903120, 2130903127, 2130903137, 2130903285, 2130903370, 2130903440, 2130903623, 2130903638,
            2130903646, 2130903670, 2130903738, 2130904084, 2130904085, 2130904115, 2130904116, 2130904117, 2130904219,
            2130904228, 2130904431, 2130904443};
    public static int[] idsW5 = new int[] {2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903405, 2130903406,
            2130903407, 2130903408, 2130903409};
    /**
     * Holds 11 values. The first seven run consecutively from 2130903387 to 2130903393, so slot k
     * below 7 holds 2130903387 + k, and the pairs 2130904132, 2130904140 and 2130904212,
     * 2130904213 follow.
     */
    public static int[] idsh6 = new int[] {2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903393,
            2130904132, 2130904140, 2130904212, 2130904213};
    public static int[] idsi6 = new int[] {16843039, 16843040, 16843840, 2130903137, 2130903162, 2130903398, 2130904132, 2130904140};
    /**
     * Holds 30 values, slots 0 to 29: five smaller values first, then 25 larger ones in ascending
     * order.
     */
    public static int[] idso6 = new int[] {16842766, 16842788, 16843078, 16843486, 16843487, 2130903636, 2130903637, 2130903732,
            2130903733, 2130903934, 2130904347, 2130904348, 2130904349, 2130904354, 2130904355, 2130904356, 2130904360,
            2130904361, 2130904362, 2130904363, 2130904364, 2130904368, 2130904369, 2130904370, 2130904403, 2130904404,
            2130904405, 2130904410, 2130904411, 2130904412};
    public static int[] idsp6 = new int[] {2130904169, 2130904170, 2130904171};
    public static int[] idsq6 = new int[] {16843039, 2130903078, 2130903110, 2130903134, 2130903137, 2130903138, 2130903495,
            2130903899, 2130904132, 2130904140};
    public static int[] idsB6 = new int[] {16842930, 16843126, 16843131, 16843362, 2130904053};
    public static int[] idsC6 = new int[] {16842960, 2130903378};
    /**
     * Holds the same six values as idsh in the same order; as a separate object, a write here
     * leaves idsh unchanged.
     */
    public static int[] idsD6 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] idsE6 = new int[] {16843161};
    public static int[] idsF6 = new int[] {2130903442};
    public static int[] idsG6 = new int[] {16843044, 16843045, 16843074, 2130904154, 2130904181, 2130904232, 2130904233, 2130904237,
            2130904357, 2130904358, 2130904359, 2130904402, 2130904414, 2130904415};
    public static int[] idsH6 = new int[] {2130904432};
    public static int[] idsI6 = new int[] {16842754, 16842994, 16843087};
    /**
     * Holds 27 values that are consecutive from 2130904240 except that 2130904262 and 2130904265
     * are absent. Slot k therefore holds 2130904240 + k only up to slot 21; slots 22 and 23 hold
     * two more than that, and slots 24 to 26 hold three more.
     */
    public static int[] idsJ6 = new int[] {2130904240, 2130904241, 2130904242, 2130904243, 2130904244, 2130904245, 2130904246,
            2130904247, 2130904248, 2130904249, 2130904250, 2130904251, 2130904252, 2130904253, 2130904254, 2130904255,
            2130904256, 2130904257, 2130904258, 2130904259, 2130904260, 2130904261, 2130904263, 2130904264, 2130904266,
            2130904267, 2130904268};
    public static int[] idsl7 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903604, 2130903614, 2130904274, 2130904335};
    public static int[] idsz7 = new int[] {2130904330};
    /**
     * Holds 74 values in ascending order, seven smaller ones first, so slots 0 to 73 are valid.
     * The larger values form short consecutive runs; for example, 2130903184 to 2130903194 fill
     * the eleven slots 7 to 17.
     */
    public static int[] idsB7 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903184,
            2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193,
            2130903194, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903418, 2130903419,
            2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903517,
            2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903525, 2130903526, 2130903529, 2130903640,
            2130903641, 2130903642, 2130903643, 2130903649, 2130903650, 2130903651, 2130903652, 2130904031, 2130904032,
            2130904033, 2130904034, 2130904035, 2130904046, 2130904047, 2130904048, 2130904067, 2130904068, 2130904069,
            2130904132, 2130904140, 2130904190, 2130904191, 2130904192, 2130904193, 2130904194, 2130904195, 2130904196,
            2130904225, 2130904226, 2130904227};
    public static int[] idsW8 = new int[] {16842804, 2130903511, 2130903512};
    /**
     * Holds 30 values; ten of them, including 2130903381 to 2130903386, also appear in idsa, but
     * at other slots.
     */
    public static int[] idsa9 = new int[] {16842927, 16843072, 2130903202, 2130903293, 2130903294, 2130903381, 2130903382,
            2130903383, 2130903384, 2130903385, 2130903386, 2130903843, 2130903845, 2130903900, 2130903926, 2130903991,
            2130903992, 2130904053, 2130904220, 2130904222, 2130904223, 2130904374, 2130904378, 2130904379, 2130904380,
            2130904381, 2130904382, 2130904383, 2130904385, 2130904386};
    public static int[] idsb9 = new int[] {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903137,
            2130904150};
    public static int[] idsc9 = new int[] {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130904416};
    public static int[] idsd9 = new int[] {16842960, 2130903126, 2130903374, 2130903375, 2130903488, 2130903740, 2130903981,
            2130904036, 2130904189, 2130904417, 2130904419};
    public static int[] idse9 = new int[] {2130903378, 2130904097, 2130904098, 2130904099, 2130904100};
    public static int[] idsf9 = new int[] {16842752, 16842970, 2130904021, 2130904024, 2130904345};
    public static int[] idsg9 = new int[] {16842964, 2130903137, 2130903138};
    /**
     * Holds one value, 16842948, which is also the first entry of idsI2, idsJ2, idsL2, idsz3 and
     * idsP5.
     */
    public static int[] idsh9 = new int[] {16842948};
    /**
     * The last array, with three values. Its first value, 16842960, also appears in several other
     * arrays, among them idsi, idsl3, idst5 and idsd9.
     */
    public static int[] idsi9 = new int[] {16842960, 16842994, 16842995};
}
