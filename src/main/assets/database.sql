-- The guide's data, run once by DataBaseMaker. The text columns that DataBaseAdapter.CustomCursor
-- reads back (name, naked_name, keywords, lectures, teachers, description, office) are stored in
-- the form made by DoctorsResultActivity.toQueryName; the comment above each row gives it as shown.
CREATE TABLE halls (_id INTEGER PRIMARY KEY, hall_number TEXT, address TEXT, angle INTEGER, pixels TEXT);
CREATE TABLE labs (_id INTEGER PRIMARY KEY, name TEXT, naked_name TEXT, keywords TEXT, address TEXT,
    angle INTEGER, pixels TEXT, has_info INTEGER, years TEXT, departments TEXT, lectures TEXT,
    teachers TEXT, description TEXT);
CREATE TABLE doctors (_id INTEGER PRIMARY KEY, name TEXT, keywords TEXT, D_T INTEGER, rank TEXT,
    department INTEGER, office TEXT, labs TEXT, rooms TEXT, years TEXT, lectures TEXT, departments TEXT);
CREATE TABLE rooms (_id INTEGER PRIMARY KEY, name TEXT, room_number TEXT, keywords TEXT, address TEXT,
    angle INTEGER, pixels TEXT, phone TEXT);
