-- Source of the stand-in server's data/Hefz/tf_nemoone.zip: sqlite3 tf_nemoone.db3 < tf_nemoone.sql && zip tf_nemoone.zip tf_nemoone.db3
-- A Room database of version 4 with the schema and identity of the app's database/Interpretation; sample rows for pages 1 to 3.
CREATE TABLE `interpretation` (`t_id` INTEGER NOT NULL, `t_start` TEXT, `t_end` TEXT, `t_text` TEXT, PRIMARY KEY(`t_id`));
CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT INTO room_master_table VALUES(42, '06bc577284dc60220fa3b49f60fd5eb1');
INSERT INTO interpretation VALUES
(1,'001001','001004','سوره با نام خدا آغاز می‌شود و ستایش را ویژهٔ پروردگار جهانیان می‌داند؛ بخشندگی و مهربانی او را دوبار یاد می‌کند و او را فرمانروای روز جزا می‌خواند.'),
(2,'001005','001007','بنده پرستش و یاری‌جستن را تنها از آنِ خدا می‌داند و راه راست را از او می‌خواهد: راه نعمت‌یافتگان، نه راه خشم‌گرفتگان و گمراهان.'),
(3,'002001','002005','قرآن کتابی بی‌تردید و راهنمای پرهیزگاران است؛ این آیات نشانه‌های پرهیزگاران را برمی‌شمارند: ایمان به غیب، برپاداشتن نماز، انفاق، ایمان به کتاب‌های آسمانی و یقین به آخرت.'),
(4,'002006','002016','این آیات از کافران و دورویان سخن می‌گویند: کسانی که هشدار در آنان اثر نمی‌کند، و کسانی که به زبان ایمان می‌آورند و در دل بیمارند؛ گمراهی را به بهای هدایت خریده‌اند و سودی نبرده‌اند.');
PRAGMA user_version = 4;
