/*
 * Holds a hard-coded catalog of 57 chapters, each with an id, a title, a content file name, a part
 * number and an outline file name. getChapters builds a new list on every call, in id order, so a
 * chapter's index is its id minus one. Part 1 chapters point to .csv files and share one outline
 * name. Parts 2 and 3 point to .txt content and to per-chapter outline files.
 */
package app.mcq.favorites;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain mutable record with public fields; nothing checks the values given to the constructor.
 */
public class ChapterInfo {
    /**
     * Ids run 1 to 57 without gaps in getChapters, and no two entries share one. Titles do repeat:
     * "Operating Systems" is both 25 and 44, and "Database Management" both 38 and 54, so only the
     * id tells such entries apart.
     */
    public int id;
    public String title;
    /**
     * Content file name; in part 1 it ends in .csv, in parts 2 and 3 in .txt.
     */
    public String fileName;
    /**
     * Part number 1, 2 or 3; entries of one part sit next to each other in the list.
     */
    public int part;
    /**
     * Outline file name, named per chapter in parts 2 and 3.
     */
    public String outlineFileName;

    public ChapterInfo(int id, String title, String fileName, int part, String outlineFileName) {
        this.id = id;
        this.title = title;
        this.fileName = fileName;
        this.part = part;
        this.outlineFileName = outlineFileName;
    }

    /**
     * Every call allocates fresh ChapterInfo objects, so changes a caller makes to the returned
     * list or its entries are not seen by later calls.
     */
    public static List<ChapterInfo> getChapters() {
        // One outline name shared by every part 1 entry below.
        String none = "none1.txt";

        ArrayList<ChapterInfo> allChapters = new ArrayList<>();
        // Part 1 runs from id 1 to id 27: eight numbered fundamentals chapters first, then topic
        // chapters, all with .csv content.
        allChapters.add(new ChapterInfo(1, "Computer Fundamentals - 1", "comp_fund_1.csv", 1, none));
        allChapters.add(new ChapterInfo(2, "Computer Fundamentals - 2", "comp_fund_2.csv", 1, none));
        allChapters.add(new ChapterInfo(3, "Computer Fundamentals - 3", "comp_fund_3.csv", 1, none));
        allChapters.add(new ChapterInfo(4, "Computer Fundamentals - 4", "comp_fund_4.csv", 1, none));
        allChapters.add(new ChapterInfo(5, "Computer Fundamentals - 5", "comp_fund_5.csv", 1, none));
        allChapters.add(new ChapterInfo(6, "Computer Fundamentals - 6", "comp_fund_6.csv", 1, none));
        allChapters.add(new ChapterInfo(7, "Computer Fundamentals - 7", "comp_fund_7.csv", 1, none));
        allChapters.add(new ChapterInfo(8, "Computer Fundamentals - 8", "comp_fund_8.csv", 1, none));

        // Part 1 topic chapters continue from id 9; their file names do not carry the id.
        allChapters.add(new ChapterInfo(9, "Computer Arithmetics", "computer_arithmetic.csv", 1, none));
        allChapters.add(new ChapterInfo(10, "Computer Codes", "computer_codes.csv", 1, none));
        allChapters.add(new ChapterInfo(11, "Input/Output Devices", "input_output_devices.csv", 1, none));
        allChapters.add(new ChapterInfo(12, "Processor & Memory", "processor_and_memory.csv", 1, none));
        allChapters.add(new ChapterInfo(13, "Secondary Storage Devices", "secondary_storage_devices.csv", 1, none));
        allChapters.add(new ChapterInfo(14, "Multimedia", "multimedia.csv", 1, none));
        allChapters.add(new ChapterInfo(15, "Number Systems", "number_system.csv", 1, none));

        allChapters.add(new ChapterInfo(16, "Boolean Algebra & Logic Circuits", "boolean_algebra_and_logic_circuits.csv", 1, none));
        allChapters.add(new ChapterInfo(17, "Computer Organization", "basic_computer_organization.csv", 1, none));
        allChapters.add(new ChapterInfo(18, "System Implementation & Operation", "system_implementation_and_operation.csv", 1, none));
        allChapters.add(new ChapterInfo(19, "Computer Languages", "computer_languages.csv", 1, none));
        allChapters.add(new ChapterInfo(20, "Planning Computer Programs", "planning_the_computer_program.csv", 1, none));
        allChapters.add(new ChapterInfo(21, "Computer Software", "computer_software.csv", 1, none));
        allChapters.add(new ChapterInfo(22, "Application Software Packages", "application_software_packages.csv", 1, none));

        allChapters.add(new ChapterInfo(23, "Computer Networks", "computer_networks.csv", 1, none));
        allChapters.add(new ChapterInfo(24, "Internet", "internet.csv", 1, none));
        allChapters.add(new ChapterInfo(25, "Operating Systems", "operating_systems.csv", 1, none));
        allChapters.add(new ChapterInfo(26, "Information Technology", "information_technology.csv", 1, none));
        allChapters.add(new ChapterInfo(27, "Computers & Emerging Technologies", "computers_and_emerging_technologies.csv", 1, none));
        // Part 2 starts at id 28. Its file names carry a chapter number equal to id minus 27, so
        // id 30 maps to m2_ch3_interacting_with_comp.txt and m2_ch3_outline.txt.
        allChapters.add(new ChapterInfo(28, "Introducing Computer Systems", "m2_ch1_intro_comp_sys.txt", 2, "m2_ch1_outline.txt"));
        allChapters.add(new ChapterInfo(29, "Presenting the Internet", "m2_ch2_presenting_internet.txt", 2, "m2_ch2_outline.txt"));
        allChapters.add(new ChapterInfo(30, "Interacting With Your Computer", "m2_ch3_interacting_with_comp.txt", 2, "m2_ch3_outline.txt"));
        allChapters.add(new ChapterInfo(31, "Seeing, Hearing, and Printing Data", "m2_ch4_seeing_hearing_printing_data.txt", 2, "m2_ch4_outline.txt"));
        allChapters.add(new ChapterInfo(32, "Processing Data", "m2_ch5_processing_data.txt", 2, "m2_ch5_outline.txt"));
        allChapters.add(new ChapterInfo(33, "Storing Data", "m2_ch6_storing_data.txt", 2, "m2_ch6_outline.txt"));
        allChapters.add(new ChapterInfo(34, "Using Operating Systems", "m2_ch7_operating_sys.txt", 2, "m2_ch7_outline.txt"));
        allChapters.add(new ChapterInfo(35, "Working with Application Software", "m2_ch8_application_software.txt", 2, "m2_ch8_outline.txt"));
        allChapters.add(new ChapterInfo(36, "Networks", "m2_ch9_networks.txt", 2, "m2_ch9_outline.txt"));
        allChapters.add(new ChapterInfo(37, "Applying Internet Technologies", "m2_ch10_internet_tech.txt", 2, "m2_ch10_outline.txt"));
        allChapters.add(new ChapterInfo(38, "Database Management", "m2_ch11_database_management.txt", 2, "m2_ch11_outline.txt"));
        allChapters.add(new ChapterInfo(39, "Development of Information Systems", "m2_ch12_dev_info_sys.txt", 2, "m2_ch12_outline.txt"));
        allChapters.add(new ChapterInfo(40, "Software Programming and Development", "m2_ch13_soft_prog_dev.txt", 2, "m2_ch13_outline.txt"));
        // Id 41 is the last part 2 entry, with chapter number 14.
        allChapters.add(new ChapterInfo(41, "Information Assurance Security, Privacy, and Ethics", "m2_ch14_security_privacy_ethics.txt", 2, "m2_ch14_outline.txt"));

        // Part 3 starts at id 42, and its chapter number is id minus 41, so id 45 maps to
        // m3_ch4_cpu.txt and m3_ch4_outlines.txt. Outline names here end in _outlines.txt, not
        // _outline.txt as in part 2.
        allChapters.add(new ChapterInfo(42, "Introduction to Computers", "m3_ch1_intro_to_computers.txt", 3, "m3_ch1_outlines.txt"));
        allChapters.add(new ChapterInfo(43, "Applications Software", "m3_ch2_application_software.txt", 3, "m3_ch2_outlines.txt"));
        allChapters.add(new ChapterInfo(44, "Operating Systems", "m3_ch3_operating_system.txt", 3, "m3_ch3_outlines.txt"));
        allChapters.add(new ChapterInfo(45, "The Central Processing Unit", "m3_ch4_cpu.txt", 3, "m3_ch4_outlines.txt"));
        allChapters.add(new ChapterInfo(46, "Input and Output", "m3_ch5_input_output.txt", 3, "m3_ch5_outlines.txt"));
        allChapters.add(new ChapterInfo(47, "Storage and Multimedia", "m3_ch6_storage_multimedia.txt", 3, "m3_ch6_outlines.txt"));
        allChapters.add(new ChapterInfo(48, "Networking", "m3_ch7_networking.txt", 3, "m3_ch7_outlines.txt"));
        allChapters.add(new ChapterInfo(49, "The Internet", "m3_ch8_internet.txt", 3, "m3_ch8_outlines.txt"));
        allChapters.add(new ChapterInfo(50, "Social and Ethical Issues in Computing", "m3_ch9_social_ethical_issues.txt", 3, "m3_ch9_outlines.txt"));
        allChapters.add(new ChapterInfo(51, "Security and Privacy", "m3_ch10_security_privacy.txt", 3, "m3_ch10_outlines.txt"));
        allChapters.add(new ChapterInfo(52, "Word Processing and Desktop Publishing", "m3_ch11_word_processing.txt", 3, "m3_ch11_outlines.txt"));
        allChapters.add(new ChapterInfo(53, "Spreadsheets and Business Graphics", "m3_ch12_spreadsheets_business_graphics.txt", 3, "m3_ch12_outlines.txt"));
        allChapters.add(new ChapterInfo(54, "Database Management", "m3_ch13_database_management.txt", 3, "m3_ch13_outlines.txt"));
        allChapters.add(new ChapterInfo(55, "Systems Analysis and Design", "m3_ch14_systems_analysis_design.txt", 3, "m3_ch14_outlines.txt"));
        allChapters.add(new ChapterInfo(56, "Programming and Languages", "m3_ch15_programming_Languages.txt", 3, "m3_ch15_outlines.txt"));
        // Id 57, chapter 16, closes part 3 and the list.
        allChapters.add(new ChapterInfo(57, "Management Information Systems", "m3_ch16_management_information_systems.txt", 3, "m3_ch16_outlines.txt"));

        // Returned as a List of 57 entries: 27 in part 1, 14 in part 2 and 16 in part 3.
        return allChapters;
    }
}
