-- The guide's data, run once by DataBaseMaker. The text columns that DataBaseAdapter.CustomCursor
-- reads back (name, naked_name, keywords, lectures, teachers, description, office) are stored in
-- the form made by DoctorsResultActivity.toQueryName; the comment above such a row gives it as shown.
CREATE TABLE halls (_id INTEGER PRIMARY KEY, hall_number TEXT, address TEXT, angle INTEGER, pixels TEXT);
CREATE TABLE labs (_id INTEGER PRIMARY KEY, name TEXT, naked_name TEXT, keywords TEXT, address TEXT,
    angle INTEGER, pixels TEXT, has_info INTEGER, years TEXT, departments TEXT, lectures TEXT,
    teachers TEXT, description TEXT);
CREATE TABLE doctors (_id INTEGER PRIMARY KEY, name TEXT, keywords TEXT, D_T INTEGER, rank TEXT,
    department INTEGER, office TEXT, labs TEXT, rooms TEXT, years TEXT, lectures TEXT, departments TEXT);
CREATE TABLE rooms (_id INTEGER PRIMARY KEY, name TEXT, room_number TEXT, keywords TEXT, address TEXT,
    angle INTEGER, pixels TEXT, phone TEXT);

INSERT INTO halls (_id, hall_number, address, angle, pixels) VALUES (1, '101', '101', 0, '40-40-120-100');
INSERT INTO halls (_id, hall_number, address, angle, pixels) VALUES (2, 'م2', '112', 1, '100x200-200x100-250x150-150x250');
INSERT INTO halls (_id, hall_number, address, angle, pixels) VALUES (3, '201', '210', 0, '300-40-400-120');

-- 1, 'الشبكات الحاسوبية', 'شبكات حاسوبية', 'شبك حاسوب', '121', 0, '200-60-300-140', 1, '45', '12', 'الشبكات الحاسوبية-أمن الشبكات', 'أحمد خالد-سامر كمال', 'عشرون حاسوباً متصلة بشبكة--ومخدم للتجارب'
INSERT INTO labs (_id, name, naked_name, keywords, address, angle, pixels, has_info, years, departments, lectures, teachers, description) VALUES (1, '*&a^+*)!*&q*sy^$t', 'a^+*)!q*sy^$t', 'a^+!q*sy^', '121', 0, '200-60-300-140', 1, '45', '12', '*&a^+*)!*&q*sy^$t-x=(!*&a^+*)', 'xq=e!M*&e-s*=W!+=*&', '0aWy(!q*sy^*ً!=)#&t!^a^+t--y=Me=!&&)w*W^');
-- 2, 'برمجة الحاسوب', 'برمجة الحاسوب', 'برمج حاسوب', '212', 1, '100x200-200x100-250x150-150x250', 0, '-', '-', '-', '-', '-'
INSERT INTO labs (_id, name, naked_name, keywords, address, angle, pixels, has_info, years, departments, lectures, teachers, description) VALUES (2, '^W=wt!*&q*sy^', '^W=wt!*&q*sy^', '^W=w!q*sy^', '212', 1, '100x200-200x100-250x150-150x250', 0, '-', '-', '-', '-', '-');
-- 9, 'الروبوت والتحكم', 'الروبوت والتحكم', 'روبوت حكم', '130', 0, '40-40-140-120', 1, '345', '35', 'تصميم الروبوتات-مسابقات الكلية', 'طلاب السنة الرابعة-طلاب السنة الخامسة', '-'
INSERT INTO labs (_id, name, naked_name, keywords, address, angle, pixels, has_info, years, departments, lectures, teachers, description) VALUES (9, '*&Wy^y)!y*&)q+=', '*&Wy^y)!y*&)q+=', 'Wy^y)!q+=', '130', 0, '40-40-140-120', 1, '345', '35', ')#=$=!*&Wy^y)*)-=s*^7*)!*&+&$t', '.&*^!*&s(t!*&W*^0t-.&*^!*&s(t!*&M*=st', '-');

-- 1, 'أحمد خالد', 'احمد خالد', 0, '5-12', 1, '105', '-', '-', '5', 'الخوارزميات-بنى المعطيات', '1'
INSERT INTO doctors (_id, name, keywords, D_T, rank, department, office, labs, rooms, years, lectures, departments) VALUES (1, 'xq=e!M*&e', '*q=e!M*&e', 0, '5-12', 1, 'Zيض', '-', '-', '5', '*&My*Wu=$*)-^(r!*&=0.$*)', '1');
-- 2, 'سامر كمال', 'سامر كمال', 0, '6', 2, '106', '1-2', '4', '23', 'الاتصالات الرقمية-معالجة الإشارة', '24'
INSERT INTO doctors (_id, name, keywords, D_T, rank, department, office, labs, rooms, years, lectures, departments) VALUES (2, 's*=W!+=*&', 's*=W!+=*&', 0, '6', 2, 'Zيص', '1-2', '4', '23', '*&*)#*&*)!*&W7=$t-=0*&wt!*&za*Wt', '24');
-- 3, 'رامي جمال', 'رامي جمال', 1, '10-11', 3, '-', '-', '-', '3', 'التحكم الآلي', '3'
INSERT INTO doctors (_id, name, keywords, D_T, rank, department, office, labs, rooms, years, lectures, departments) VALUES (3, 'W*=$!w=*&', 'W*=$!w=*&', 1, '10-11', 3, '-', '-', '-', '3', '*&)q+=!*&C&$', '3');
-- 4, 'رشا أحمد', 'رشا احمد', 0, '1', 8, '-', '9', '-', '12', 'الرياضيات', '17'
INSERT INTO doctors (_id, name, keywords, D_T, rank, department, office, labs, rooms, years, lectures, departments) VALUES (4, 'Wa*!xq=e', 'Wa*!*q=e', 0, '1', 8, '-', '9', '-', '12', '*&W$*@$*)', '17');

-- 1, '105', '105', 'غرف', '101', 0, '20-200-100-300', '2105'
INSERT INTO rooms (_id, name, room_number, keywords, address, angle, pixels, phone) VALUES (1, 'Zيض', '105', '9W8', '101', 0, '20-200-100-300', '2105');
-- 2, '106', '106', 'غرف', '122', 0, '180-40-320-160', '-'
INSERT INTO rooms (_id, name, room_number, keywords, address, angle, pixels, phone) VALUES (2, 'Zيص', '106', '9W8', '122', 0, '180-40-320-160', '-');
-- 3, 'غرفة الاجتماعات', '-', 'غرف اجتماع', '130', 0, '300-200-400-300', '2300'
INSERT INTO rooms (_id, name, room_number, keywords, address, angle, pixels, phone) VALUES (3, '9W8t!*&*w)=*0*)', '-', '9W8!*w)=*0', '130', 0, '300-200-400-300', '2300');
-- 4, 'شؤون الطلاب', '-', 'شؤون طلاب', '220', 1, '60x150-140x70-190x120-110x200', '-'
INSERT INTO rooms (_id, name, room_number, keywords, address, angle, pixels, phone) VALUES (4, 'aQy(!*&.&*^', '-', 'aQy(!.&*^', '220', 1, '60x150-140x70-190x120-110x200', '-');
